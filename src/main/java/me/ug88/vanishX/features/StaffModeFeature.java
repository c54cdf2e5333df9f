/*
 * Carries out the staff-mode actions: random teleport, follow, freeze, and opening another
 * player's inventory or ender chest. A follow is a repeating scheduler task kept per staff member.
 * A freeze maps the frozen player to whoever froze them and is enforced by cancelling moves that
 * change block. endFor, which VanishCore.handleQuit calls for any leaving player, and cleanup on
 * disable end the follows and freezes so they do not outlive the players involved.
 */
package me.ug88.vanishX.features;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

import me.ug88.vanishX.VanishX;
import me.ug88.vanishX.core.VanishCore;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.scheduler.BukkitTask;

public class StaffModeFeature implements Listener {

    /**
     * The task handle is kept so stopFollowing can cancel it.
     */
    private record Follow(UUID target, BukkitTask task) {}

    private final VanishX plugin;
    private final VanishCore core;
    /** Keyed by the staff member. */
    private final Map<UUID, Follow> follows = new HashMap<>();
    /** Frozen player to the staff member who froze them. */
    private final Map<UUID, UUID> frozen = new HashMap<>();

    public StaffModeFeature(VanishX plugin, VanishCore core) {
        this.plugin = plugin;
        this.core = core;
    }

    public void randomTeleport(Player staff) {
        List<Player> others = new ArrayList<>(Bukkit.getOnlinePlayers());
        // Removes the staff member so they never land on themselves; vanished players stay in the
        // pool.
        others.remove(staff);
        if (others.isEmpty()) {
            plugin.getConfigManager().send(staff, "staff-mode.no-players");
            return;
        }
        // Uniform pick, for example index 0 to 2 with three other players online.
        Player target = others.get(ThreadLocalRandom.current().nextInt(others.size()));
        staff.teleport(target.getLocation());
        plugin.getConfigManager().send(staff, "staff-mode.teleported", "%player%", target.getName());
    }

    public boolean isFollowing(Player staff) {
        return follows.containsKey(staff.getUniqueId());
    }

    public void startFollowing(Player staff, Player target) {
        // Starts at once (delay 0) and repeats every 5 ticks, about four times a second at 20
        // ticks per second.
        BukkitTask task = Bukkit.getScheduler().runTaskTimer(plugin, () -> {
            // When either side goes offline, the task ends itself through stopFollowing.
            if (staff.isOnline() && target.isOnline()) staff.teleport(target.getLocation());
            else stopFollowing(staff);
        }, 0L, 5L);
        follows.put(staff.getUniqueId(), new Follow(target.getUniqueId(), task));
        plugin.getConfigManager().send(staff, "staff-mode.following", "%player%", target.getName());
    }

    public void stopFollowing(Player staff) {
        Follow follow = follows.remove(staff.getUniqueId());
        // With no follow running, nothing is cancelled or sent, so callers can call this freely.
        if (follow == null) return;
        follow.task().cancel();
        plugin.getConfigManager().send(staff, "staff-mode.stopped-following");
    }

    public void toggleFreeze(Player staff, Player target) {
        // The frozen player is not told who froze them: the staff member may be vanished.
        if (frozen.containsKey(target.getUniqueId())) {
            unfreeze(target);
            plugin.getConfigManager().send(staff, "staff-mode.unfrozen", "%player%", target.getName());
        } else {
            // Records who froze the target, so endFor can release them when that staff member
            // leaves.
            frozen.put(target.getUniqueId(), staff.getUniqueId());
            plugin.getConfigManager().send(staff, "staff-mode.frozen", "%player%", target.getName());
            plugin.getConfigManager().send(target, "staff-mode.you-are-frozen");
        }
    }

    /** Turning the head and moving inside the same block stay allowed. */
    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onFrozenMove(PlayerMoveEvent event) {
        if (!frozen.containsKey(event.getPlayer().getUniqueId())) return;
        Location from = event.getFrom();
        Location to = event.getTo();
        // Compares only block coordinates: going from x 10.2 to 10.8 stays in block 10 and is
        // allowed, while going to 11.1 is cancelled; jumping into the next block up is cancelled
        // too.
        if (from.getBlockX() != to.getBlockX() || from.getBlockY() != to.getBlockY() || from.getBlockZ() != to.getBlockZ()) {
            event.setCancelled(true);
        }
    }

    // The target's own inventories are opened, not copies: the holder is the target, so
    // PlayerListener sees an inspection, and any permitted edit changes the real items.
    public void inspectInventory(Player staff, Player target) {
        staff.openInventory(target.getInventory());
    }

    public void inspectEnderChest(Player staff, Player target) {
        staff.openInventory(target.getEnderChest());
    }

    /** Ends the follows and freezes that involve the player, on either side. */
    public void endFor(Player player) {
        UUID id = player.getUniqueId();
        stopFollowing(player);
        // A frozen player who leaves is released without a message.
        frozen.remove(id);
        // Loops over online players rather than the maps, because stopFollowing and unfreeze
        // remove map entries and would break an iteration over them.
        for (Player other : Bukkit.getOnlinePlayers()) {
            Follow follow = follows.get(other.getUniqueId());
            if (follow != null && follow.target().equals(id)) stopFollowing(other);
            if (id.equals(frozen.get(other.getUniqueId()))) unfreeze(other);
        }
    }

    /** On disable: everyone leaves staff mode with their inventory back; follows and freezes end. */
    public void cleanup() {
        for (Player player : Bukkit.getOnlinePlayers()) {
            // setStaffMode(false) gives the inventory back and already stops any follow, so the
            // next call finds nothing.
            if (core.isStaffMode(player)) core.setStaffMode(player, false);
            stopFollowing(player);
            if (frozen.containsKey(player.getUniqueId())) unfreeze(player);
        }
    }

    private void unfreeze(Player player) {
        frozen.remove(player.getUniqueId());
        plugin.getConfigManager().send(player, "staff-mode.you-are-unfrozen");
    }
}
