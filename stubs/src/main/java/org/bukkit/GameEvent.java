// Paper API stand-in.
package org.bukkit;
public abstract class GameEvent {
}
