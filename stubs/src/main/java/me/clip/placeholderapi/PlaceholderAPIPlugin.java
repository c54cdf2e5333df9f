// PlaceholderAPI stand-in.
package me.clip.placeholderapi;
import org.bukkit.plugin.java.*;
public final class PlaceholderAPIPlugin extends JavaPlugin {
}
