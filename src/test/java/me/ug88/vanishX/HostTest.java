package me.ug88.vanishX;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import standin.ServerImpl;

/** Starts the stand-in server with the plug-in from plugin.yml in a temporary folder, as Paper would. */
abstract class HostTest {

    @TempDir
    Path dir;
    ServerImpl server;
    VanishX plugin;

    @BeforeEach
    void start() throws IOException {
        // The update check asks this machine, never the project page.
        Path config = dir.resolve("plugins/VanishX/config.yml");
        if (Files.notExists(config)) {
            Files.createDirectories(config.getParent());
            try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
                Files.writeString(config, new String(in.readAllBytes()).replaceAll("update-url: .*", "update-url: http://127.0.0.1:9/"));
            }
        }
        load();
    }

    private void load() {
        server = new ServerImpl(dir.toFile());
        plugin = (VanishX) server.loadPlugin(getClass().getClassLoader());
    }

    @AfterEach
    void stop() {
        if (Bukkit.getServer() != null) server.stop();
    }

    /** Disables the plug-in and starts it again on the same folder. */
    void restart() {
        server.stop();
        load();
    }
}
