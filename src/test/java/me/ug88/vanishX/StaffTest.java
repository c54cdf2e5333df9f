/*
 * Exercises /v staff: entering swaps the inventory for a tool hotbar with a barrier in slot 8, and
 * leaving or quitting gives the original contents back. use() selects a hotbar slot and
 * right-clicks either air (null) or a player, so the tests drive each tool by its slot number. The
 * rtp test covers teleport to another player, follow, unfollow, freeze and their messages. The
 * inspect test covers info, ender chest and inventory views, the settings toggle that makes
 * inventory viewing editable, and the exit tool.
 */
package me.ug88.vanishX;

import static me.ug88.vanishX.CommandTest.m;
import static org.bukkit.event.inventory.ClickType.LEFT;
import static org.bukkit.event.inventory.InventoryAction.PICKUP_ALL;
import static org.junit.jupiter.api.Assertions.*;

import org.bukkit.*;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import standin.*;

class StaffTest extends HostTest {
    PlayerImpl a, b;

    ItemStack[] fill() {
        a = server.join("A", true);
        // Stack sizes 1 to 41 make every slot distinct, so a restore into the wrong slot fails the
        // array check.
        for (int i = 0; i < 41; i++) a.getInventory().setItem(i, new ItemStack(Material.STONE, i + 1));
        var all = a.getInventory().getContents();
        server.typeCommand(a, "/v staff");
        return all;
    }

    void staff() {
        a = server.join("A", true);
        b = server.join("B", false);
        server.typeCommand(a, "/v staff");
    }

    void use(int i, PlayerImpl t) {
        ((PlayerInventoryImpl) a.getInventory()).setHeldItemSlot(i);
        if (t == null) a.rightClick(null);
        else a.rightClickEntity(t);
    }

    Location at(int x) {
        return new Location(server.world(), x, 64, x);
    }

    @Test
    void enterAndLeave() {
        var all = fill();
        assertEquals(Material.BARRIER, a.getInventory().getItem(8).getType());
        server.typeCommand(a, "/v staff");
        assertArrayEquals(all, a.getInventory().getContents());
    }

    @Test
    void quitInStaffMode() {
        var all = fill();
        server.quit(a);
        // Rejoining under the same name is expected to return the saved inventory.
        assertArrayEquals(all, server.join("A", true).getInventory().getContents());
    }

    @Test
    void rtpFollowFreeze() throws Exception {
        staff();
        b.teleport(at(50));
        use(0, null);
        assertEquals(at(50), a.getLocation());
        use(1, b);
        use(1, b);
        // A second follow is refused rather than toggled off.
        assertTrue(m(a).endsWith("already following someone."));
        b.teleport(at(9));
        server.tick(5);
        assertEquals(at(9), a.getLocation());
        use(2, null);
        b.teleport(at(50));
        server.tick(10);
        assertEquals(at(9), a.getLocation());
        use(4, b);
        b.moveTo(at(20));
        // While frozen, b's move is rejected; the second use of slot 4 unfreezes b.
        assertEquals(at(50), b.getLocation());
        use(4, b);
        b.moveTo(at(20));
        assertEquals(at(20), b.getLocation());
        assertTrue(m(b).endsWith("frozen by a staff member.|You are no longer frozen."));
        server.quit(b);
        Thread.sleep(400);
        use(0, null);
        assertTrue(m(a).endsWith("No other player is online."));
    }

    @Test
    void inspectMenuExit() {
        staff();
        var bi = b.getInventory();
        bi.setItem(0, new ItemStack(Material.DIRT));
        use(3, b);
        assertTrue(m(a).contains("info: B"));
        use(6, b);
        assertSame(b.getEnderChest(), a.getOpenInventory().getTopInventory());
        use(5, b);
        a.click(0, LEFT, PICKUP_ALL);
        // The item stays in place because viewing is read-only while silent chests are on.
        assertNotNull(bi.getItem(0));
        assertTrue(m(a).endsWith("view-only while silent chests are on."));
        use(7, null);
        a.click(8, LEFT, PICKUP_ALL);
        use(5, b);
        a.click(0, LEFT, PICKUP_ALL);
        assertNull(bi.getItem(0));
        assertEquals(Material.DIRT, a.getItemOnCursor().getType());
        use(8, null);
        assertNull(a.getInventory().getItem(0));
        assertTrue(m(a).endsWith("Your inventory is back."));
        assertFalse(b.canSee(a));
    }
}
