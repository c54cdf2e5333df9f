// Stand-in for Paper's API.
package org.bukkit.advancement;
public interface Advancement {
}
