// Stand-in for Paper's API.
package org.bukkit;
public abstract class GameEvent {
}
