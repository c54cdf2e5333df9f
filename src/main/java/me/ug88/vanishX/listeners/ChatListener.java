/*
 * Cancels chat messages from vanished players while anti-detection.block-chat is on (it defaults
 * to true), and tells the sender with the vanish.chat-blocked message.
 */
package me.ug88.vanishX.listeners;

import me.ug88.vanishX.VanishX;
import me.ug88.vanishX.core.VanishCore;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatListener implements Listener {

    private final VanishX plugin;
    private final VanishCore core;

    public ChatListener(VanishX plugin, VanishCore core) {
        this.plugin = plugin;
        this.core = core;
    }

    /** LOWEST, so that chat plug-ins further on never see the message of a vanished player. */
    @EventHandler(priority = EventPriority.LOWEST, ignoreCancelled = true)
    public void onChat(AsyncPlayerChatEvent event) {
        // Read for each message, so a reload takes effect right away.
        if (!plugin.getConfigManager().getBool("anti-detection.block-chat", true)) return;
        Player player = event.getPlayer();
        if (!core.isVanished(player)) return;

        event.setCancelled(true);
        plugin.getConfigManager().send(player, "vanish.chat-blocked");
    }
}
