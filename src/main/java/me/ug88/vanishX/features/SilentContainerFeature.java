package me.ug88.vanishX.features;

import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import me.ug88.vanishX.VanishX;
import me.ug88.vanishX.core.VanishCore;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Container;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.DoubleChestInventory;
import org.bukkit.inventory.Inventory;

public class SilentContainerFeature implements Listener {

    /** Long enough for the lid-closing block action and sound to go out after the view closes. */
    private static final long CLOSE_GRACE_TICKS = 10L;

    private final VanishX plugin;
    private final VanishCore core;
    // Read from packet threads. Sessions compare by identity, so a late removal never ends a newer opening.
    private final Set<Session> sessions = ConcurrentHashMap.newKeySet();

    public SilentContainerFeature(VanishX plugin, VanishCore core) {
        this.plugin = plugin;
        this.core = core;
    }

    public static boolean isContainer(Material type) {
        return switch (type) {
            case CHEST, TRAPPED_CHEST, BARREL, ENDER_CHEST -> true;
            default -> type.name().endsWith("SHULKER_BOX");
        };
    }

    public boolean isFeatureEnabled() {
        return plugin.getConfigManager().getBool("silent-containers.enabled", true);
    }

    public void openSilently(Player player, Block block) {
        Inventory inventory;
        if (block.getType() == Material.ENDER_CHEST) {
            inventory = player.getEnderChest();
        } else if (block.getState() instanceof Container container) {
            inventory = container.getInventory();
        } else {
            return;
        }
        List<Location> blocks = inventory instanceof DoubleChestInventory chest
                ? List.of(chest.getLeftSide().getLocation(), chest.getRightSide().getLocation())
                : List.of(block.getLocation());
        // Closed first, so that the close event of a view still open cannot end this session.
        player.closeInventory();
        sessions.add(new Session(player.getUniqueId(), blocks));
        player.openInventory(inventory);
    }

    @EventHandler(priority = EventPriority.MONITOR)
    public void onClose(InventoryCloseEvent event) {
        UUID viewer = event.getPlayer().getUniqueId();
        for (Session session : sessions) {
            if (session.viewer.equals(viewer)) {
                Bukkit.getScheduler().runTaskLater(plugin, () -> sessions.remove(session), CLOSE_GRACE_TICKS);
            }
        }
    }

    @EventHandler(priority = EventPriority.MONITOR)
    public void onQuit(PlayerQuitEvent event) {
        UUID viewer = event.getPlayer().getUniqueId();
        sessions.removeIf(session -> session.viewer.equals(viewer));
    }

    /** A packet that is no container event (containerEvent false) is never suppressed by this check. */
    public boolean shouldSuppressForObserver(Player observer, int x, int y, int z, boolean containerEvent) {
        return containerEvent && shouldSuppressForObserver(observer, x, y, z);
    }

    /** Asks for the block that the point (a sound's position) lies in. */
    public boolean shouldSuppressForObserver(Player observer, double x, double y, double z, boolean containerEvent) {
        return shouldSuppressForObserver(observer, (int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z), containerEvent);
    }

    /** True at a block of a silent opening (open or just closed) whose viewer the observer may not see. */
    public boolean shouldSuppressForObserver(Player observer, int x, int y, int z) {
        for (Session session : sessions) {
            if (core.canSee(observer, session.viewer)) continue;
            for (Location loc : session.blocks) {
                if (loc.getBlockX() == x && loc.getBlockY() == y && loc.getBlockZ() == z
                        && observer.getWorld().equals(loc.getWorld())) return true;
            }
        }
        return false;
    }

    // Not a record: sessions must compare by identity.
    private static final class Session {
        private final UUID viewer;
        private final List<Location> blocks;

        private Session(UUID viewer, List<Location> blocks) {
            this.viewer = viewer;
            this.blocks = blocks;
        }
    }
}
