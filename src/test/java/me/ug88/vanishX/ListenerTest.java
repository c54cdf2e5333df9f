/*
 * Tests the event listeners for a vanished admin by changing the admin's cached PlayerSettings in
 * place. This takes effect at once, since the core hands out the same object. It covers blocked
 * interaction and passing through cobwebs, which settings apply only in advanced mode, the fixed
 * vanish tool, view-only inventory inspection and potion effects. call and is are also used by
 * AntiDetectionTest.
 */
package me.ug88.vanishX;

import static org.bukkit.Material.*;
import static org.bukkit.event.entity.EntityPotionEffectEvent.Action.*;
import static org.bukkit.event.entity.EntityPotionEffectEvent.Cause.*;
import static org.bukkit.event.inventory.ClickType.*;
import static org.bukkit.event.inventory.InventoryAction.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import com.destroystokyo.paper.event.player.PlayerPickupExperienceEvent;
import me.ug88.vanishX.managers.SettingsManager.PlayerSettings;
import org.bukkit.*;
import org.bukkit.block.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.inventory.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.*;
import standin.*;

class ListenerTest extends HostTest {

    /**
     * Returns the event after all listeners ran, so its state can be checked.
     */
    static <T extends Event> T call(T e) {
        Bukkit.getPluginManager().callEvent(e);
        return e;
    }

    static void is(boolean c, Cancellable... es) {
        // The index in the message names the event that failed.
        for (int i = 0; i < es.length; i++) assertEquals(c, es[i].isCancelled(), "#" + i);
    }

    PlayerImpl a, st;
    PlayerSettings s;
    WorldImpl w;
    Entity m;

    @BeforeEach
    void vanish() {
        a = server.join("Admin", true);
        st = server.join("Steve", false);
        server.typeCommand(a, "/v");
        s = plugin.getVanishCore().getSettings(a.getUniqueId());
        w = server.world();
        m = w.spawnEntity(a.getLocation(), EntityType.ZOMBIE);
    }

    Cancellable step(Block b) {
        return call(new PlayerInteractEvent(a, org.bukkit.event.block.Action.PHYSICAL, null, b, null));
    }

    @Test
    void ghostTouchesNothingAndPassesCobwebs() {
        s.advancedMode = true;
        // Pressure plates are allowed here, yet step is still cancelled below, so canInteract
        // false alone blocks it.
        s.canInteract = s.noPressurePlate = false;
        var b = w.getBlockAt(1, 64, 0);
        b.setType(OAK_DOOR);
        is(true, a.rightClick(b), a.breakBlock(b), a.placeBlock(b, DIRT), a.leftClick(b),
                call(new PlayerBucketFillEvent(a, b, b, null, BUCKET, null)),
                call(new PlayerBucketEmptyEvent(a, b, b, null, WATER_BUCKET, null)),
                call(new PlayerBedEnterEvent(a, b)), a.rightClickEntity(m), a.attack(m), step(b));
        assertEquals(OAK_DOOR, b.getType());
        var web = w.getBlockAt(3, 64, 0);
        web.setType(COBWEB);
        var in = new Location(w, 3.5, 64, 0.5);
        a.moveTo(in);
        // Inside, the cobweb shows as air; leaving, quitting and stopping the server each bring it
        // back.
        assertEquals(AIR, web.getType());
        a.moveTo(new Location(w, 6.5, 64, 0.5));
        assertEquals(COBWEB, web.getType());
        a.moveTo(in);
        server.quit(a);
        server.tick(1);
        assertEquals(COBWEB, web.getType());
        server.join("Admin", true).moveTo(in);
        assertEquals(AIR, web.getType());
        server.stop();
        assertEquals(COBWEB, web.getType());
    }

    void others(boolean c) {
        var d = new ItemStack(DIRT);
        a.getInventory().setItem(0, d);
        // Six actions: item pickup, experience pickup, drop, attack, push and hunger, all expected
        // to share one outcome.
        is(c, a.pickup(w.dropItem(a.getLocation(), d)), call(new PlayerPickupExperienceEvent(a, null)),
                a.drop(0), a.attack(m), call(new PlayerVelocityEvent(a, null)), call(new FoodLevelChangeEvent(a, 5)));
    }

    @Test
    void settingsOnlyInAdvancedMode() {
        // Outside advanced mode none are blocked.
        others(false);
        s.advancedMode = true;
        others(true);
        // These five flags are enough to allow all six actions.
        s.canPickupItems = s.canDropItems = s.canDamageEntities = s.canBePushed = s.hungerLoss = true;
        others(false);
        s.advancedMode = false;
        var b = w.getBlockAt(0, 64, 0);
        // The pressure-plate rule applies even outside advanced mode.
        is(true, step(b));
        s.noPressurePlate = false;
        is(false, step(b));
    }

    @Test
    void vanishToolStaysAndUnvanishes() {
        var inv = (PlayerInventoryImpl) a.getInventory();
        var tool = inv.getItem(8);
        // Raw slot 44 is hotbar slot 8 in the player's own inventory view. Dropping, clicking,
        // swapping into it and dragging the tool are all cancelled.
        is(true, a.drop(8), a.click(44, LEFT, PICKUP_ALL), a.click(9, NUMBER_KEY, HOTBAR_SWAP, 8),
                call(new InventoryDragEvent(a.getOpenInventory(), null, tool, false, Map.of(10, tool))));
        inv.setHeldItemSlot(8);
        // Right-clicking with the tool held unvanishes and removes the tool.
        a.rightClick(null);
        assertTrue(st.canSee(a));
        assertNull(inv.getItem(8));
    }

    @Test
    void inspectionIsViewOnly() {
        var inv = st.getInventory();
        inv.setItem(0, new ItemStack(DIRT));
        a.openInventory(inv);
        is(true, a.click(0, LEFT, PICKUP_ALL), a.click(0, LEFT, PICKUP_ALL));
        // Two blocked clicks give the view-only notice just once.
        assertEquals(1, Collections.frequency(a.messages, plugin.getConfigManager().getMessage("vanish.view-only-info")));
        s.silentChest = false;
        a.click(0, LEFT, PICKUP_ALL);
        // With silentChest off, the click goes through and takes the dirt.
        assertNull(inv.getItem(0));
    }

    Cancellable fx(LivingEntity e, EntityPotionEffectEvent.Cause c, EntityPotionEffectEvent.Action x) {
        return call(new EntityPotionEffectEvent(e, null, null, c, x, false));
    }

    @Test
    void potionsSkipVanished() {
        var hit = new HashMap<LivingEntity, Double>(Map.of(a, 1.0, st, 1.0));
        var cloud = new ArrayList<LivingEntity>(hit.keySet());
        call(new PotionSplashEvent(null, null, null, null, hit));
        call(new AreaEffectCloudApplyEvent(null, cloud));
        // The splash and cloud lists lose the admin but keep Steve.
        assertEquals(Set.of(st), hit.keySet());
        assertEquals(List.of(st), cloud);
        is(true, fx(a, POTION_SPLASH, ADDED));
        // Only splash effects are blocked; plugin, command and milk changes pass, as does any
        // change for Steve.
        is(false, fx(a, PLUGIN, ADDED), fx(a, COMMAND, REMOVED), fx(a, MILK, CLEARED), fx(st, COMMAND, ADDED));
    }
}
