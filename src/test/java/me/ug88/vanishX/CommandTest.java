/*
 * Drives the /v command as players and the console would, reading replies with colors stripped. It
 * covers check, staff toggling, the settings menu, reload of an edited messages.yml, permission
 * errors, tab completion, and hiding the command from players who may not use it.
 */
package me.ug88.vanishX;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.util.*;
import org.bukkit.ChatColor;
import org.junit.jupiter.api.Test;
import standin.PlayerImpl;

class CommandTest extends HostTest {

    /**
     * Joins with | and clears, so each assertion sees only the replies since the last call.
     */
    static String m(PlayerImpl p) {
        var s = ChatColor.stripColor(String.join("|", p.messages));
        p.messages.clear();
        return s;
    }

    @Test
    void check() {
        var a = server.join("A", true);
        var c = server.join("C", false);
        c.grant("vanish.use");
        server.typeCommand(a, "/v");
        server.typeCommand(a, "/v check A");
        // endsWith skips the vanish notice sent before.
        assertTrue(m(a).endsWith("info: A|Vanished: Yes|Staff mode: No|Game mode: SURVIVAL|Health: 20.0|Location: world 0, 64, 0"));
        server.typeCommand(a, "/v check C");
        assertTrue(m(a).contains("info: C|Vanished: No"));
        server.typeCommand(c, "/v check A");
        server.typeCommand(c, "/v check Zed");
        // C has only vanish.use, so the vanished A answers just like the unknown Zed.
        assertTrue(m(c).endsWith("|No player was found|No player was found"));
    }

    @Test
    void staffSettingsReload() throws Exception {
        var a = server.join("A", true);
        var c = server.join("C", false);
        c.grant("vanish.use");
        server.typeCommand(a, "/v staff");
        server.typeCommand(a, "/v staff");
        assertTrue(m(a).matches(".*Staff mode enabled.*Staff mode disabled.*"));
        server.typeCommand(a, "/v settings");
        assertEquals("§3Vanish Settings", a.getOpenInventory().getTitle());
        var f = plugin.getDataFolder().toPath().resolve("messages.yml");
        Files.writeString(f, Files.readString(f).replace("Configuration reloaded.", "Fresh"));
        server.typeCommand(a, "/v reload");
        // The exact match shows the reload reply uses the edited text after the prefix.
        assertEquals("[Vanish-X] Fresh", m(a));
        server.typeCommand(c, "/v reload");
        assertTrue(m(c).endsWith("|You do not have permission to do that."));
        server.dispatchCommand(server.console, "v");
        server.dispatchCommand(server.console, "v reload");
        // Bare v answers that the command is for players only, while reload works from the
        // console. Console lines keep their color codes.
        assertTrue(String.join("|", server.console.messages).endsWith("players only.|§8[§3Vanish-X§8] §7Fresh"));
    }

    @Test
    void tab() {
        var a = server.join("A", true);
        var p = server.join("P", false);
        var b = server.join("B", false);
        p.grant("vanish.use");
        b.grant("vanish.use");
        b.grant("vanish.bypass");
        server.typeCommand(a, "/v");
        // reload is not offered to P.
        assertEquals(List.of("check", "staff", "settings"), server.tabComplete(p, "/v "));
        assertEquals(List.of("P", "B"), server.tabComplete(p, "/v check "));
        // Only B, with bypass, is offered the vanished A.
        assertEquals(List.of("A", "P", "B"), server.tabComplete(b, "/v check "));
    }

    @Test
    void unpermitted() {
        var a = server.join("A", true);
        var s = server.join("S", false);
        assertFalse(server.typeCommand(s, "/v"));
        s.performCommand("vanish staff");
        var u = "Unknown command. Type \"/help\" for help.";
        // Both tries answer as an unknown command.
        assertTrue(m(s).endsWith(u + "|" + u));
        assertTrue(a.canSee(s));
        // None of the aliases reach S's command list, while A's list has v.
        assertTrue(Collections.disjoint(s.commands, List.of("vanish", "v", "vx", "vanishx:v")));
        assertTrue(a.commands.contains("v"));
    }
}
