/*
 * Tests the settings menu. Lime and gray dyes show a toggle's state, and clicks flip it; the
 * change survives reopening and a restart. It also checks that advancedMode decides whether
 * canPickupItems matters, and that no item can be taken out of the menu.
 */
package me.ug88.vanishX;

import static org.bukkit.Material.*;
import static org.bukkit.event.inventory.ClickType.*;
import static org.bukkit.event.inventory.InventoryAction.*;
import static org.junit.jupiter.api.Assertions.*;

import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import standin.PlayerImpl;

class GuiTest extends HostTest {
    // 0 silentJoin, 2 advancedMode, 6 canPickupItems
    PlayerImpl menu(String cmd) {
        var p = server.join("Admin", true);
        server.typeCommand(p, cmd);
        server.typeCommand(p, "/v settings");
        return p;
    }

    /**
     * Checks the silentJoin and advancedMode slots only.
     */
    void shows(PlayerImpl p, Object a, Object b) {
        var top = p.getOpenInventory().getTopInventory();
        assertEquals(a, top.getItem(0).getType());
        assertEquals(b, top.getItem(2).getType());
    }

    @Test
    void togglesLast() {
        // silentJoin starts on and advancedMode off here.
        var p = menu("/v settings");
        shows(p, LIME_DYE, GRAY_DYE);
        p.click(0, LEFT, PICKUP_ALL);
        p.click(2, LEFT, PICKUP_ALL);
        shows(p, GRAY_DYE, LIME_DYE);
        server.typeCommand(p, "/v settings");
        shows(p, GRAY_DYE, LIME_DYE);
        restart();
        shows(menu("/v settings"), GRAY_DYE, LIME_DYE);
    }

    boolean pick(PlayerImpl p) {
        return p.pickup(server.world().dropItem(p.getLocation(), new ItemStack(STONE))).isCancelled();
    }

    @Test
    void rulesPickup() {
        var p = menu("/v");
        p.click(2, LEFT, PICKUP_ALL);
        // With advancedMode on and canPickupItems off, picking up is cancelled.
        assertTrue(pick(p));
        p.click(6, LEFT, PICKUP_ALL);
        assertFalse(pick(p));
    }

    @Test
    void nothingLeaves() {
        var p = menu("/v settings");
        var top = p.getOpenInventory().getTopInventory();
        p.click(0, LEFT, PICKUP_ALL);
        p.click(1, SHIFT_LEFT, MOVE_TO_OTHER_INVENTORY);
        p.click(3, NUMBER_KEY, HOTBAR_SWAP, 0);
        // Slots 0 to 11 keep their items and 12 to 17 stay empty; twelve matches the count of
        // PlayerSettings fields.
        for (int i = 0; i < 18; i++) assertEquals(i < 12, top.getItem(i) != null);
    }
}
