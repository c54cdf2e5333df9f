/*
 * Checks that a vanished player opens a chest with the block use denied, yet still gets its
 * inventory and can take items. It also checks that the opening is suppressed for observers who
 * may not see that player. vanished() places two chests side by side and returns a player who
 * joined with the true flag and typed /v. at() asks the silent-container feature about an observer
 * at a given x on the chests' row.
 */
package me.ug88.vanishX;

import static org.bukkit.Material.*;
import static org.bukkit.event.Event.Result.DENY;
import static org.bukkit.event.inventory.ClickType.LEFT;
import static org.bukkit.event.inventory.InventoryAction.PICKUP_ALL;
import static org.junit.jupiter.api.Assertions.*;

import org.bukkit.block.*;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import standin.PlayerImpl;

class SilentContainerTest extends HostTest {
    Block chest;

    PlayerImpl vanished() {
        var w = server.world();
        (chest = w.getBlockAt(-1, 64, 3)).setType(CHEST);
        w.getBlockAt(-2, 64, 3).setType(CHEST);
        var v = server.join("Admin", true);
        server.typeCommand(v, "/v");
        return v;
    }

    boolean at(PlayerImpl o, int x) {
        return plugin.getSilentContainerFeature().shouldSuppressForObserver(o, x, 64, 3);
    }

    @Test
    void opensSilently() {
        var v = vanished();
        var inv = ((Chest) chest.getState()).getInventory();
        inv.setItem(0, new ItemStack(STONE));
        assertEquals(DENY, v.rightClick(chest).useInteractedBlock());
        assertEquals(inv, v.getOpenInventory().getTopInventory());
        v.click(0, LEFT, PICKUP_ALL);
        assertNull(inv.getItem(0));
    }

    @Test
    void hiddenFromWhoMayNotSee() {
        var v = vanished();
        var s = server.join("Steve", false);
        var b = server.join("Mod", true);
        var f = plugin.getSilentContainerFeature();
        v.rightClick(chest);
        assertTrue(f.shouldSuppressForObserver(s, -1, 64, 3, true));
        assertTrue(at(s, -2));
        assertTrue(f.shouldSuppressForObserver(s, -0.5, 64.5, 3.5, true));
        assertFalse(f.shouldSuppressForObserver(s, -1, 64, 3, false));
        assertFalse(f.shouldSuppressForObserver(b, -1, 64, 3, true));
        assertFalse(at(s, -3));
        v.closeInventory();
        // Suppression is expected to hold five ticks after closing and to be gone after six more.
        server.tick(5);
        assertTrue(at(s, -1));
        server.tick(6);
        assertFalse(at(s, -1));
        v.rightClick(chest);
        server.quit(v);
        assertFalse(at(s, -1));
    }

    @Test
    void notTakenOverWhenOff() {
        var v = vanished();
        server.typeCommand(v, "/v settings");
        // Clicking slot 8 of the /v settings view is expected to turn silent opening off, so the
        // block use is no longer denied.
        v.click(8, LEFT, PICKUP_ALL);
        assertNotEquals(DENY, v.rightClick(chest).useInteractedBlock());
    }
}
