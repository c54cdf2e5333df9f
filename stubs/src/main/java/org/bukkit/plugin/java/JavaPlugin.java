// Paper API stand-in.
package org.bukkit.plugin.java;
import java.io.*;
import java.nio.file.*;
import java.util.logging.*;
import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.plugin.*;
public abstract class JavaPlugin implements Plugin {
    private boolean isEnabled;
    private PluginDescriptionFile description;
    private File dataFolder;
    private ClassLoader classLoader;
    // Plumbing for the stand-in server.
    public final void init(PluginDescriptionFile description, File dataFolder, ClassLoader classLoader) {
        this.description = description;
        this.dataFolder = dataFolder;
        this.classLoader = classLoader;
    }
    public final String getName() { return description.getName(); }
    public final File getDataFolder() { return dataFolder; }
    public final PluginDescriptionFile getDescription() { return description; }
    public final Server getServer() { return Bukkit.getServer(); }
    public final boolean isEnabled() { return isEnabled; }
    public Logger getLogger() { return Logger.getLogger(getName()); }
    public void saveResource(String resourcePath, boolean replace) {
        File out = new File(dataFolder, resourcePath);
        // Returns silently, where Paper logs that the file already exists.
        if (out.exists() && !replace) return;
        out.getParentFile().mkdirs();
        // A resource that isn't found gives a null stream, so Files.copy throws
        // NullPointerException; Paper throws IllegalArgumentException.
        try (InputStream in = classLoader.getResourceAsStream(resourcePath)) {
            Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            getLogger().severe("Could not save " + out + ": " + e);
        }
    }
    public PluginCommand getCommand(String name) {
        // The name isn't lower-cased and there is no fallback to Paper's pluginname:command
        // lookup.
        PluginCommand command = getServer().getPluginCommand(name);
        return command != null && command.getPlugin() == this ? command : null;
    }
    public void onEnable() {}
    public void onDisable() {}
    // Protected in Paper.
    public final void setEnabled(boolean enabled) {
        if (isEnabled == enabled) return;
        isEnabled = enabled;
        if (enabled) onEnable();
        else onDisable();
    }
}
