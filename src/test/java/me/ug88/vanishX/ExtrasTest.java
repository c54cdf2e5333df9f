/*
 * Tests features beside hiding itself: blocked chat from a vanished player, PlaceholderAPI values,
 * the proxy message format and its receipt, the update check against a local HTTP server, and
 * suppressed advancement messages. cfg edits config.yml with a regex and reloads, so each feature
 * can be switched off mid-test.
 */
package me.ug88.vanishX;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static org.junit.jupiter.api.Assertions.*;

import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import me.clip.placeholderapi.PlaceholderAPI;
import net.kyori.adventure.text.Component;
import org.bukkit.event.player.PlayerAdvancementDoneEvent;
import org.junit.jupiter.api.Test;
import standin.PlayerImpl;

class ExtrasTest extends HostTest {
    PlayerImpl a, s;

    void two() {
        a = server.join("Admin", true);
        s = server.join("Steve", false);
        server.typeCommand(a, "/v");
    }

    void cfg(String from, String to) throws Exception {
        var f = plugin.getDataFolder().toPath().resolve("config.yml");
        Files.writeString(f, Files.readString(f).replaceAll(from, to));
        server.typeCommand(a, "/v reload");
    }

    static boolean got(PlayerImpl p, String t) {
        return String.join("", p.messages).contains(t);
    }

    @Test
    void chat() throws Exception {
        two();
        server.chat(a, "q1");
        server.chat(s, "q2");
        assertFalse(got(s, "q1"));
        // The admin gets Steve's message, plus a notice that its own was not sent.
        assertTrue(got(a, "q2") && got(a, "not sent"));
        cfg("block-chat: true", "block-chat: false");
        server.chat(a, "q3");
        assertTrue(got(s, "q3"));
    }

    @Test
    void placeholders() {
        two();
        var t = "%vanishx_vanished% %vanishx_online%";
        // The online count is 1 for both viewers, leaving out the vanished admin.
        assertEquals("true 1", PlaceholderAPI.setPlaceholders(a, t));
        assertEquals("false 1", PlaceholderAPI.setPlaceholders(s, t));
    }

    @Test
    void proxy() throws Exception {
        two();
        assertTrue(server.getMessenger().sent.isEmpty());
        var id = s.getUniqueId().toString();
        // A restart follows because ProxyManager reads proxy.enabled only when built.
        cfg("enabled: false", "enabled: true");
        restart();
        var m = server.getMessenger();
        var o = server.join("Eve", false);
        var p = server.join("Mod", true);
        server.typeCommand(p, "/v");
        var pid = p.getUniqueId().toString();
        // ISO-8859-1 maps each byte to one char, so string offsets are byte offsets.
        var msg = new String(m.sent.get(0).message(), ISO_8859_1);
        // writeUTF puts a two-byte length before each string, so \0\7 precedes the seven letters
        // of Forward. The four dots are the payload's short length and its UUID string's prefix,
        // and \1 is true.
        assertTrue((m.sent.get(0).channel() + msg).matches("BungeeCord\0\7Forward\0\3ALL\0\7VanishX...." + pid + "\1"));
        // Dropping 14 bytes (9 for Forward, 5 for ALL) leaves the forwarded form. The UUID swap
        // keeps the length, so the prefixes still hold.
        m.dispatchIncomingMessage(p, "BungeeCord", msg.substring(14).replace(pid, id).getBytes(ISO_8859_1));
        // Steve, marked vanished by the message, is hidden from Eve when he joins.
        assertFalse(o.canSee(server.join("Steve", false)));
        // The received state was not sent on.
        assertEquals(1, m.sent.size());
    }

    @Test
    void updateCheck() throws Exception {
        var h = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        h.createContext("/", x -> {
            x.sendResponseHeaders(200, 0);
            x.getResponseBody().write("\"version_number\":\"9.9.9\"".getBytes());
            x.close();
        });
        h.start();
        two();
        // Port 1 has no listener, so the second round checks the failure path.
        for (var port : new int[] {h.getAddress().getPort(), 1}) {
            cfg("update-url: .*", "update-url: http://127.0.0.1:" + port);
            restart();
            server.tick(1);
            two();
            server.tick(1);
            assertEquals(port > 1, String.join("", server.console.messages).contains("found: §b9.9.9"));
            assertEquals(port > 1, got(a, "9.9.9"));
            assertFalse(got(s, "9.9.9"));
        }
        h.stop(0);
    }

    String adv(PlayerImpl p) {
        var e = new PlayerAdvancementDoneEvent(p, null, Component.text("x"));
        server.getPluginManager().callEvent(e);
        // "-" means a listener removed the message.
        return e.message() == null ? "-" : "+";
    }

    @Test
    void advancements() throws Exception {
        two();
        assertEquals("-+", adv(a) + adv(s));
        cfg("block-advancements: true", "block-advancements: false");
        assertEquals("++", adv(a) + adv(s));
    }
}
