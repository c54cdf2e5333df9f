// Stand-in for Paper's API.
package org.bukkit;
public enum GameMode { CREATIVE, SURVIVAL, ADVENTURE, SPECTATOR }
