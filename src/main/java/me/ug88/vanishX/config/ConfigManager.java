package me.ug88.vanishX.config;

import java.io.File;

import me.ug88.vanishX.VanishX;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class ConfigManager {

    private final VanishX plugin;
    private FileConfiguration config;
    private FileConfiguration messages;
    private FileConfiguration staffmode;

    public ConfigManager(VanishX plugin) {
        this.plugin = plugin;
    }

    /**
     * Also the reload: files edited in the data folder are read again, missing ones are written
     * from the jar first.
     */
    public void loadAll() {
        config = load("config.yml");
        messages = load("messages.yml");
        staffmode = load("staffmode.yml");
    }

    private FileConfiguration load(String name) {
        File file = new File(plugin.getDataFolder(), name);
        if (!file.exists()) plugin.saveResource(name, false);
        return YamlConfiguration.loadConfiguration(file);
    }

    public boolean getBool(String path, boolean def) {
        return config.getBoolean(path, def);
    }

    /** The message with & colours translated and no prefix added, or null for a missing key. */
    public String getMessage(String key) {
        String msg = messages.getString(key);
        return msg == null ? null : ChatColor.translateAlternateColorCodes('&', msg);
    }

    /** Sends the message unless it is missing or empty; replace holds placeholder and value pairs. */
    public void send(CommandSender to, String key, String... replace) {
        String msg = getMessage(key);
        if (msg == null || msg.isEmpty()) return;
        for (int i = 0; i + 1 < replace.length; i += 2) msg = msg.replace(replace[i], replace[i + 1]);
        to.sendMessage(msg);
    }

    public FileConfiguration getConfig() {
        return config;
    }

    public FileConfiguration getStaffmodeConfig() {
        return staffmode;
    }
}
