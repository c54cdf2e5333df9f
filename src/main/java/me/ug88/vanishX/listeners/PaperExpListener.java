/*
 * Cancels experience pickup on Paper servers for a vanished player whose settings have advanced
 * mode on and item pickup off. Settings are read from the core only after the player is confirmed
 * vanished.
 */
package me.ug88.vanishX.listeners;

import com.destroystokyo.paper.event.player.PlayerPickupExperienceEvent;

import me.ug88.vanishX.VanishX;
import me.ug88.vanishX.core.VanishCore;
import me.ug88.vanishX.managers.SettingsManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

public class PaperExpListener implements Listener {

    private final VanishX plugin;
    private final VanishCore core;

    public PaperExpListener(VanishX plugin, VanishCore core) {
        this.plugin = plugin;
        this.core = core;
    }

    /**
     * HIGHEST priority runs after the lower-priority handlers, so this cancellation is the one
     * that stands over theirs.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onPickupExp(PlayerPickupExperienceEvent event) {
        Player player = event.getPlayer();
        if (core.isVanished(player)) {
            SettingsManager.PlayerSettings settings = core.getSettings(player.getUniqueId());
            // Experience pickup is governed by the same canPickupItems flag as items; when
            // advanced mode is off, pickup is left alone.
            if (settings.advancedMode && !settings.canPickupItems) {
                event.setCancelled(true);
            }
        }
    }
}
