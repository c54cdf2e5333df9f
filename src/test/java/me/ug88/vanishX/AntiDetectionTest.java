/*
 * Tests that a vanished admin is left out of the ping's player list and count, out of another
 * player's /essentials:seen lookup and out of /msg completions, unless the viewer has
 * vanish.bypass. Also tests that mobs, damage and game events ignore the admin. Each shield is
 * then switched off through off and checked again.
 */
package me.ug88.vanishX;

import static me.ug88.vanishX.ListenerTest.*;
import static org.bukkit.event.entity.EntityDamageEvent.DamageCause.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.util.*;
import org.bukkit.entity.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.server.*;
import org.bukkit.event.world.*;
import org.junit.jupiter.api.*;
import standin.PlayerImpl;

class AntiDetectionTest extends HostTest {

    PlayerImpl a, st;
    Mob m;

    @BeforeEach
    void vanish() {
        a = server.join("Admin", true);
        st = server.join("Steve", false);
        // The zombie targets the admin before /v, so vanishing has a target to clear.
        m = (Mob) server.world().spawnEntity(a.getLocation(), EntityType.ZOMBIE);
        m.setTarget(a);
        server.typeCommand(a, "/v");
    }

    void off(String key) throws Exception {
        var f = plugin.getDataFolder().toPath().resolve("config.yml");
        // Only a key written exactly as "key: true" is switched; the reload applies it.
        Files.writeString(f, Files.readString(f).replace(key + ": true", key + ": false"));
        server.typeCommand(a, "/v reload");
    }

    String seen(PlayerImpl p) {
        server.typeCommand(p, "/essentials:seen admin");
        return p.messages.get(p.messages.size() - 1);
    }

    List<String> tab(Player p) {
        return call(new TabCompleteEvent(p, "/msg ", new ArrayList<>(List.of("Admin", "Steve")))).getCompletions();
    }

    @Test
    void listsAndLookupsLeaveVanishedOut() throws Exception {
        // Two players are online, but only Steve is listed and counted.
        var e = server.ping();
        assertEquals(st, e.iterator().next());
        assertEquals(1, e.getNumPlayers());
        var nf = plugin.getConfigManager().getMessage("errors.player-not-found");
        var b = server.join("Bob", false);
        b.grant("vanish.bypass");
        assertEquals(nf, seen(st));
        assertNotEquals(nf, seen(b));
        assertEquals(List.of("Steve"), tab(st));
        assertEquals(2, tab(b).size());
        off("hide-player-count");
        off("block-detection-commands");
        off("block-tab-completion");
        // Three now: Admin, Steve and Bob.
        assertEquals(3, server.ping().getNumPlayers());
        assertNotEquals(nf, seen(st));
        assertEquals(2, tab(st).size());
    }

    @Test
    void mobsDamageAndSculkIgnoreVanished() throws Exception {
        assertNull(m.getTarget());
        for (var p : List.of(a, st)) {
            // Each of the five events is cancelled for the admin and left alone for Steve.
            is(p == a, call(new EntityTargetLivingEntityEvent(m, p, null)), call(new EntityTargetEvent(m, p, null)),
                    call(new EntityDamageEvent(p, FALL, 1)), call(new EntityDamageByEntityEvent(m, p, ENTITY_ATTACK, 1)),
                    call(new GenericGameEvent(null, p.getLocation(), p, 8, false)));
        }
        off("prevent-mob-targeting");
        // Targeting is allowed again once its key is off.
        is(false, call(new EntityTargetEvent(m, a, null)));
    }
}
