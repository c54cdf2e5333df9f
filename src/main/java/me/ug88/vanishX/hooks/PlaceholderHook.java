/*
 * Registers PlaceholderAPI placeholders under the vanishx identifier. %vanishx_vanished% gives a
 * player's vanish state as true or false, and %vanishx_online% counts visible players. VanishCore
 * is fetched from the plugin on each request.
 */
package me.ug88.vanishX.hooks;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;
import me.ug88.vanishX.VanishX;
import me.ug88.vanishX.core.VanishCore;

import org.bukkit.OfflinePlayer;

public class PlaceholderHook extends PlaceholderExpansion {

    private final VanishX plugin;

    public PlaceholderHook(VanishX plugin) {
        this.plugin = plugin;
    }

    @Override
    public String getIdentifier() {
        return "vanishx";
    }

    @Override
    public String getAuthor() {
        return "SAMPLEDEV";
    }

    @Override
    public String getVersion() {
        return plugin.getDescription().getVersion();
    }

    /** Kept across PlaceholderAPI reloads, which would otherwise drop the expansion. */
    @Override
    public boolean persist() {
        return true;
    }

    /** %vanishx_online% counts as the server list does: online players who are not vanished. */
    @Override
    public String onRequest(OfflinePlayer player, String params) {
        VanishCore core = plugin.getVanishCore();
        return switch (params) {
            // Works for offline players too, since the vanished set keeps ids across quits; a
            // request with no player gets null.
            case "vanished" -> player == null ? null : String.valueOf(core.isVanished(player.getUniqueId()));
            case "online" -> String.valueOf(plugin.getServer().getOnlinePlayers().stream().filter(p -> !core.isVanished(p)).count());
            // Null tells PlaceholderAPI that the placeholder is unknown.
            default -> null;
        };
    }
}
