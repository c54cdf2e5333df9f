/*
 * Tests the core vanish behaviour: who can see a vanished player, that vanish and silence survive
 * a rejoin and a plug-in restart, and that a late joiner is hidden by a periodic refresh. It also
 * checks that mobs drop their target, what the public API answers, and that the vanish tool never
 * replaces an existing item.
 */
package me.ug88.vanishX;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import me.ug88.vanishX.api.VanishProvider;
import org.bukkit.Material;
import org.bukkit.entity.*;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import standin.PlayerImpl;

class CoreTest extends HostTest {

    @Test
    void onlyBypassSeesVanished() {
        var a = server.join("A", true);
        var p = server.join("P", false);
        var b = server.join("B", false);
        b.grant("vanish.bypass");
        server.typeCommand(a, "/v");
        assertFalse(p.canSee(a));
        // Vanishing hides only one way: A still sees P and B.
        assertTrue(b.canSee(a) && a.canSee(p) && a.canSee(b));
        server.typeCommand(a, "/v");
        assertTrue(p.canSee(a) && b.canSee(a));
    }

    @Test
    void staysVanishedSilentlyOverRejoinAndRestart() {
        var a = server.join("A", true);
        var q = server.join("Q", false);
        server.typeCommand(a, "/v");
        server.quit(a);
        var p = server.join("P", false);
        a = server.join("A", true);
        // Q was online for both the quit and the rejoin, P only for the rejoin; neither got a join
        // or quit line.
        assertFalse(p.canSee(a) || heard(p) || heard(q));
        // Rejoining keeps a single tool rather than adding another.
        assertEquals(1, tools(a));
        restart();
        p = server.join("P", false);
        a = server.join("A", true);
        assertFalse(p.canSee(a) || heard(p));
    }

    @Test
    void joinerStopsSeeingVanishedByNextRefresh() {
        var a = server.join("A", true);
        server.typeCommand(a, "/v");
        server.tick(1);
        var p = server.join("P", false);
        // Only the state after 100 ticks is asserted, not how soon it changed.
        server.tick(100);
        assertFalse(p.canSee(a));
    }

    @Test
    void mobLosesTarget() {
        var a = server.join("A", true);
        var m = (Mob) server.world().spawnEntity(a.getLocation(), EntityType.ZOMBIE);
        m.setTarget(a);
        server.typeCommand(a, "/v");
        assertNull(m.getTarget());
    }

    @Test
    void otherPluginAsksTheApi() {
        var a = server.join("A", true);
        var x = server.join("X", false);
        var p = server.join("P", false);
        p.grant("vanish.use");
        server.typeCommand(p, "/v");
        var api = VanishProvider.getAPI();
        // canSee takes the viewer first, so canSee(a, p) asks whether A sees the vanished P.
        assertTrue(api.isVanished(p.getUniqueId()) && api.canSee(p, p) && api.canSee(a, p) && api.canSee(x, a));
        // X has no bypass, so it cannot see P.
        assertFalse(api.isVanished(a) || api.canSee(x, p));
    }

    @Test
    void oneToolBesideAnItemInItsSlot() {
        var a = server.join("A", true);
        a.getInventory().setItem(8, new ItemStack(Material.STONE));
        server.typeCommand(a, "/v");
        server.getPluginManager().callEvent(new PlayerRespawnEvent(a, a.getLocation(), false));
        server.tick(2);
        assertEquals(1, tools(a));
        // The respawn must not repeat the vanish notice.
        assertEquals(1, a.messages.stream().filter(m -> m.contains("vanished")).count());
        server.typeCommand(a, "/v");
        assertEquals(0, tools(a));
        // The tool, which ListenerTest reads from slot 8, went elsewhere, and the stone stayed.
        assertEquals(Material.STONE, a.getInventory().getItem(8).getType());
    }

    boolean heard(PlayerImpl p) {
        // Join and quit lines start with the yellow color code and then the name.
        return p.messages.stream().anyMatch(m -> m.startsWith("§eA "));
    }

    long tools(PlayerImpl p) {
        var c = plugin.getVanishCore();
        return Arrays.stream(p.getInventory().getContents()).filter(c::isVanishTool).count();
    }
}
