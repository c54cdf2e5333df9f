/*
 * Fetches the latest released version number over HTTP off the main thread, then hands it to a
 * callback on the main thread. The body is never parsed as JSON: a regex takes the first
 * version_number it finds. Any failure only logs a warning.
 */
package me.ug88.vanishX.utils;

import java.io.InputStream;
import java.net.URI;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.ug88.vanishX.VanishX;

import org.bukkit.Bukkit;

public class UpdateChecker {

    private static final String DEFAULT_URL = "https://api.modrinth.com/v2/project/vanish-x/version";
    // The list is newest first, so the first match is the latest version.
    private static final Pattern VERSION_NUMBER = Pattern.compile("\"version_number\"\\s*:\\s*\"([^\"]*)\"");

    private final VanishX plugin;

    public UpdateChecker(VanishX plugin) {
        this.plugin = plugin;
    }

    /** The consumer runs on the main thread, and only when a version number was read. */
    public void getVersion(Consumer<String> consumer) {
        // settings.update-url replaces the default endpoint when set.
        String url = plugin.getConfigManager().getConfig().getString("settings.update-url", DEFAULT_URL);
        // Built before the task starts, so the async thread only uses local values.
        String agent = "VanishX/" + plugin.getDescription().getVersion();
        Bukkit.getScheduler().runTaskAsynchronously(plugin, () -> {
            try {
                URLConnection connection = URI.create(url).toURL().openConnection();
                // Five-second limits keep a dead host from holding the async worker for long.
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                connection.setRequestProperty("User-Agent", agent);
                String body;
                try (InputStream in = connection.getInputStream()) {
                    body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
                Matcher matcher = VERSION_NUMBER.matcher(body);
                // Throwing sends this case through the same warning as a network error.
                if (!matcher.find()) throw new IllegalStateException("no version_number in the answer");
                String version = matcher.group(1);
                Bukkit.getScheduler().runTask(plugin, () -> consumer.accept(version));
            } catch (Exception e) {
                // The consumer is not called on any failure.
                plugin.getLogger().warning("Update check failed (" + url + "): " + e);
            }
        });
    }
}
