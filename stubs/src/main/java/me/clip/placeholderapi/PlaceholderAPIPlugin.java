// Stand-in for PlaceholderAPI: the plug-in whose presence VanishX checks.
package me.clip.placeholderapi;

import org.bukkit.plugin.java.JavaPlugin;

public final class PlaceholderAPIPlugin extends JavaPlugin {
}
