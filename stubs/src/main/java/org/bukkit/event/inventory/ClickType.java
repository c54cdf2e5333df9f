// Stand-in for Paper's API.
package org.bukkit.event.inventory;
public enum ClickType { LEFT, SHIFT_LEFT, RIGHT, SHIFT_RIGHT, NUMBER_KEY, DROP, UNKNOWN }
