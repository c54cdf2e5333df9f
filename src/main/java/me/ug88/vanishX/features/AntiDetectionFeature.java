/*
 * Hides vanished players from the ways others or the game could notice them: the server-list count
 * and sample, player-info commands, tab completion, mob targeting, damage, advancement messages
 * and game events. Every handler asks VanishCore whether a player is vanished, and the command and
 * tab handlers also ask whether the viewer can see the target. Most checks can be turned off by
 * "anti-detection" config keys, which default to true when absent. The mob-attack, game-event and
 * damage handlers have no switch. purgeNearbyAggro is not an event handler; callers invoke it
 * directly to drop aggro a mob already holds.
 */
package me.ug88.vanishX.features;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Set;

import me.ug88.vanishX.VanishX;
import me.ug88.vanishX.core.VanishCore;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Mob;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityTargetEvent;
import org.bukkit.event.entity.EntityTargetLivingEntityEvent;
import org.bukkit.event.player.PlayerAdvancementDoneEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.event.server.TabCompleteEvent;
import org.bukkit.event.world.GenericGameEvent;

public class AntiDetectionFeature implements Listener {

    private final VanishX plugin;
    private final VanishCore core;

    /**
     * Matched against the command name after any "prefix:" part has been removed.
     */
    private static final Set<String> BLOCKED_COMMANDS = Set.of(
            "seen", "whois", "about", "pl", "plugins", "ver", "version",
            "icanhasbukkit", "essentials:seen", "essentials:whois"
    );

    public AntiDetectionFeature(VanishX plugin, VanishCore core) {
        this.plugin = plugin;
        this.core = core;
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onPing(ServerListPingEvent event) {
        // Reads the config on every ping, so toggling the key applies without restart once the
        // config is reloaded.
        if (!plugin.getConfigManager().getBool("anti-detection.hide-player-count", true)) return;

        // Count visible players
        int visibleCount = 0;
        // Example: 10 online with 3 vanished gives a visibleCount of 7.
        for (Player p : plugin.getServer().getOnlinePlayers()) {
            if (!core.isVanished(p)) {
                visibleCount++;
            }
        }

        // Try to set the online player count via reflection
        boolean countSet = false;
        
        // First try: setNumPlayers(int)
        try {
            // Looked up reflectively, so this works whether or not the runtime event class has a
            // public setNumPlayers(int). getMethod also finds inherited public methods. If the
            // method is absent or the call fails, the field search below runs.
            Method setNumPlayers = event.getClass().getMethod("setNumPlayers", int.class);
            setNumPlayers.invoke(event, visibleCount);
            countSet = true;
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException ignored) {}
        
        // Second try: Look for int fields with common names
        if (!countSet) {
            Class<?> clazz = event.getClass();
            // Walks from the runtime class up through its superclasses and writes visibleCount
            // into the first int field whose lowercase name contains num, online, count or player
            // but not max. For example, "numPlayers" is written and "maxPlayers" is skipped. break
            // leaves the field loop and countSet ends the class walk; if nothing matches, the
            // shown count is left unchanged.
            while (clazz != null && !countSet) {
                for (Field field : clazz.getDeclaredFields()) {
                    if (field.getType() == int.class) {
                        String fieldName = field.getName().toLowerCase();
                        // Exclude "max" fields - we only want to change the current player count
                        if (!fieldName.contains("max") && 
                            (fieldName.contains("num") || fieldName.contains("online") || 
                             fieldName.contains("count") || fieldName.contains("player"))) {
                            try {
                                field.setAccessible(true);
                                field.setInt(event, visibleCount);
                                countSet = true;
                                break;
                            } catch (Exception ignored) {}
                        }
                    }
                }
                clazz = clazz.getSuperclass();
            }
        }

        // Remove vanished players from the hover sample list
        // The sample list may not support removal, so we wrap in try-catch
        try {
            // Removing through the event's iterator edits the hover sample. If the implementation
            // rejects removal, the exception is caught and the sample stays as it was.
            Iterator<Player> it = event.iterator();
            while (it.hasNext()) {
                Player p = it.next();
                if (core.isVanished(p)) {
                    it.remove();
                }
            }
        } catch (UnsupportedOperationException ignored) {
        }
    }

    @EventHandler(priority = EventPriority.LOW)
    public void onCommand(PlayerCommandPreprocessEvent event) {
        if (!plugin.getConfigManager().getBool("anti-detection.block-detection-commands", true)) return;
        Player player = event.getPlayer();
        // Staff with vanish.admin or vanish.bypass are never filtered.
        if (player.hasPermission("vanish.admin") || player.hasPermission("vanish.bypass")) return;

        // Example: "/Essentials:Seen Bob" becomes "essentials:seen bob", and baseCmd is "seen".
        // The target name is lowercased too, which is fine because getPlayerExact compares names
        // case-insensitively.
        String cmd = event.getMessage().toLowerCase().substring(1);
        String baseCmd = cmd.split(" ")[0].split(":").length > 1 ? cmd.split(" ")[0].split(":")[1] : cmd.split(" ")[0];

        if (BLOCKED_COMMANDS.contains(baseCmd)) {
            // Only block if trying to check a vanished player
            String[] parts = cmd.split(" ");
            // A listed command with no argument, such as "/plugins", passes. It is cancelled only
            // when its first argument names an online vanished player the sender cannot see, and
            // the reply imitates an unknown player.
            if (parts.length > 1) {
                Player target = plugin.getServer().getPlayerExact(parts[1]);
                if (target != null && core.isVanished(target) && !core.canSee(player, target)) {
                    event.setCancelled(true);
                    player.sendMessage(plugin.getConfigManager().getMessage("errors.player-not-found"));
                }
            }
        }
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onTabComplete(TabCompleteEvent event) {
        if (!plugin.getConfigManager().getBool("anti-detection.block-tab-completion", true)) return;
        if (!(event.getSender() instanceof Player player)) return;

        // Players the core grants a bypass keep full completions.
        if (core.hasPermissionBypass(player)) return;

        // Edits the completion list in place. Each entry is treated as a possible exact player
        // name, and only names of vanished players hidden from this sender are dropped; other text
        // is kept.
        event.getCompletions().removeIf(completion -> {
            // Skip empty completions
            if (completion == null || completion.isEmpty()) return false;
            Player target = plugin.getServer().getPlayerExact(completion);
            return target != null && core.isVanished(target) && !core.canSee(player, target);
        });
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onEntityTarget(EntityTargetEvent event) {
        if (!plugin.getConfigManager().getBool("anti-detection.prevent-mob-targeting", true)) return;
        // Cancels any targeting aimed at a vanished player, whatever the reason for it.
        if (event.getTarget() instanceof Player target && core.isVanished(target)) {
            event.setCancelled(true);
        }
    }

    /**
     * EntityTargetLivingEntityEvent extends EntityTargetEvent, so both handlers fire for it. This
     * one also clears the target, and ignoreCancelled skips events already cancelled.
     */
    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onEntityTargetLiving(EntityTargetLivingEntityEvent event) {
        if (!plugin.getConfigManager().getBool("anti-detection.prevent-mob-targeting", true)) return;
        if (event.getTarget() instanceof Player target && core.isVanished(target)) {
            event.setCancelled(true);
            event.setTarget(null);
        }
    }

    /** Purge all nearby mob aggro targeting a vanishing player */
    public void purgeNearbyAggro(Player player) {
        // Searches a 64-block half-extent box around the player. Only Mob instances carry a
        // target, and aggro is dropped only where that target equals this player.
        int radius = 64;
        player.getNearbyEntities(radius, radius, radius).forEach(entity -> {
            if (entity instanceof Mob mob) {
                if (mob.getTarget() != null && mob.getTarget().equals(player)) {
                    mob.setTarget(null);
                }
            }
        });
    }

    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onMobAttack(EntityDamageByEntityEvent event) {
        // Only hits from living damagers are cancelled here.
        if (event.getEntity() instanceof Player victim && core.isVanished(victim) && event.getDamager() instanceof LivingEntity) {
            event.setCancelled(true);
        }
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onAdvancement(PlayerAdvancementDoneEvent event) {
        if (!plugin.getConfigManager().getBool("anti-detection.block-advancements", true)) return;
        if (core.isVanished(event.getPlayer())) {
            // A null message suppresses the broadcast announcement; the advancement itself is
            // still granted.
            event.message(null);
        }
    }

    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onGameEvent(GenericGameEvent event) {
        // Cancelling game events caused by a vanished player keeps the world from reacting to
        // them, for example sculk sensors that respond to vibrations.
        if (event.getEntity() instanceof Player player && core.isVanished(player)) {
            event.setCancelled(true);
        }
    }

    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onEntityDamage(EntityDamageEvent event) {
        // Every damage cause to a vanished player is cancelled, with no config switch.
        if (event.getEntity() instanceof Player player && core.isVanished(player)) {
            event.setCancelled(true);
        }
    }
}
