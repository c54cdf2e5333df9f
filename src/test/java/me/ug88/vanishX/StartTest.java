/*
 * Runs the plugin from start to stop: the default files exist, the version holds no unexpanded $,
 * and the API provider is set. Every vanish alias toggles visibility, a vanished player's chat
 * does not reach others, and /v is absent from a normal player's command list. Stopping clears the
 * provider and saves the vanished player's id.
 */
package me.ug88.vanishX;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import me.ug88.vanishX.api.VanishProvider;
import org.junit.jupiter.api.Test;

class StartTest extends HostTest {

    @Test
    void startsServesAndStops() throws Exception {
        var data = plugin.getDataFolder();
        for (var f : new String[] {"config.yml", "messages.yml", "staffmode.yml"}) assertTrue(new File(data, f).isFile(), f);
        assertFalse(plugin.getDescription().getVersion().contains("$"));
        assertSame(plugin.getVanishCore(), VanishProvider.getAPI());
        var op = server.join("Admin", true);
        var s = server.join("Steve", false);
        var labels = new String[] {"/vanish", "/v", "/vx", "/vanishx:vanish", "/v"};
        for (int i = 0; i < labels.length; i++) {
            server.typeCommand(op, labels[i]);
            // Each label toggles, so even indexes hide Admin, and the last one leaves Admin
            // vanished for the save check.
            assertEquals(i % 2 == 1, s.canSee(op), labels[i]);
        }
        // listeners: chat held back, command list trimmed
        server.chat(op, "hi");
        assertFalse(s.messages.stream().anyMatch(m -> m.endsWith(" hi")));
        assertTrue(op.commands.contains("v") && !s.commands.contains("v"));
        server.stop();
        assertNull(VanishProvider.getAPI());
        assertTrue(Files.readString(new File(data, "data.yml").toPath()).contains(op.getUniqueId().toString()));
    }
}
