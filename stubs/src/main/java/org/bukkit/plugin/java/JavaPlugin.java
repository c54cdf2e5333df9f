// Stand-in for Paper's API: the base class of plug-ins.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.logging.Logger;
import org.bukkit.*;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.*;

public abstract class JavaPlugin implements Plugin {
    private boolean isEnabled;
    private PluginDescriptionFile description;
    private File dataFolder;
    private ClassLoader classLoader;
    private Logger logger;

    // Plumbing for the stand-in server; Paper hands these in through its plug-in class loader.
    public final void init(PluginDescriptionFile description, File dataFolder, ClassLoader classLoader) {
        this.description = description;
        this.dataFolder = dataFolder;
        this.classLoader = classLoader;
        logger = Logger.getLogger(description.getName());
    }

    public final String getName() { return description.getName(); }
    public final File getDataFolder() { return dataFolder; }
    public final PluginDescriptionFile getDescription() { return description; }
    public final Server getServer() { return Bukkit.getServer(); }
    public final boolean isEnabled() { return isEnabled; }
    public Logger getLogger() { return logger; }
    public InputStream getResource(String filename) { return classLoader.getResourceAsStream(filename); }

    public void saveResource(String resourcePath, boolean replace) {
        InputStream in = getResource(resourcePath);
        if (in == null) throw new IllegalArgumentException("No resource " + resourcePath);
        File out = new File(dataFolder, resourcePath);
        try (in) {
            if (out.exists() && !replace) return;
            out.getParentFile().mkdirs();
            Files.copy(in, out.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException ex) {
            logger.severe("Could not save " + out + ": " + ex);
        }
    }

    public PluginCommand getCommand(String name) {
        PluginCommand command = getServer().getPluginCommand(name.toLowerCase());
        return command != null && command.getPlugin() == this ? command : null;
    }

    public void onLoad() {}
    public void onEnable() {}
    public void onDisable() {}

    // Protected in Paper; public so that the stand-in server can enable and disable plug-ins.
    public final void setEnabled(boolean enabled) {
        if (isEnabled == enabled) return;
        isEnabled = enabled;
        if (enabled) onEnable();
        else onDisable();
    }
}
