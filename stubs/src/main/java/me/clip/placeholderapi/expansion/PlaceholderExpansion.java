// PlaceholderAPI stand-in.
package me.clip.placeholderapi.expansion;
import me.clip.placeholderapi.*;
import org.bukkit.*;
public abstract class PlaceholderExpansion {
    public abstract String getIdentifier();
    public abstract String getAuthor();
    public abstract String getVersion();
    public boolean persist() { return false; }
    public String onRequest(OfflinePlayer player, String params) { return null; }
    /**
     * This skips PlaceholderAPI's canRegister() check.
     */
    public boolean register() { return PlaceholderAPI.registerExpansion(this); }
}
