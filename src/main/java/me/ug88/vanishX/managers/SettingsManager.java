/*
 * Keeps per-player toggle settings. getSettings builds each player's PlayerSettings once, from
 * settings.yml with config defaults as the fallback, and caches it; saveSettings writes the cached
 * object back. Both walk the public fields of PlayerSettings by reflection, so a field's name is
 * its key in both files.
 */
package me.ug88.vanishX.managers;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import me.ug88.vanishX.VanishX;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class SettingsManager {

    private final VanishX plugin;
    private final File file;
    /**
     * Read from settings.yml once, here. Every save rewrites the whole file from this copy, so
     * other players' entries are kept.
     */
    private final YamlConfiguration saved;
    /**
     * Holds the one live PlayerSettings per player. computeIfAbsent runs the loader at most once
     * per UUID, even when threads race.
     */
    private final Map<UUID, PlayerSettings> cache = new ConcurrentHashMap<>();

    public SettingsManager(VanishX plugin) {
        this.plugin = plugin;
        this.file = new File(plugin.getDataFolder(), "settings.yml");
        this.saved = YamlConfiguration.loadConfiguration(file);
    }

    /**
     * A player's saved value wins, then config.yml's default-settings. The same object is handed
     * out each time, so a change to its fields takes effect at once; saveSettings keeps it.
     */
    public PlayerSettings getSettings(UUID uuid) {
        return cache.computeIfAbsent(uuid, id -> {
            FileConfiguration config = plugin.getConfigManager().getConfig();
            PlayerSettings settings = new PlayerSettings();
            try {
                for (Field field : PlayerSettings.class.getFields()) {
                    // A missing default-settings key reads as false.
                    boolean def = config.getBoolean("default-settings." + field.getName());
                    // Keys look like "<uuid>.silentJoin". When one is absent, the config default
                    // is used.
                    field.setBoolean(settings, saved.getBoolean(id + "." + field.getName(), def));
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            return settings;
        });
    }

    public void saveSettings(UUID uuid) {
        PlayerSettings settings = getSettings(uuid);
        try {
            for (Field field : PlayerSettings.class.getFields()) {
                // Every field is written, even one equal to its default, so a later change of
                // defaults leaves a saved player as saved.
                saved.set(uuid + "." + field.getName(), field.getBoolean(settings));
            }
            saved.save(file);
        } catch (IllegalAccessException | IOException e) {
            // On failure the cached values stay in force for this run.
            plugin.getLogger().warning("Could not save settings.yml: " + e.getMessage());
        }
    }

    /**
     * Every public field must be a boolean, since both loops call setBoolean or getBoolean on each
     * one. Renaming a field orphans its saved values and defaults.
     */
    public static class PlayerSettings {
        public boolean silentJoin;
        public boolean silentLeave;
        public boolean advancedMode;
        public boolean canBeDamaged;
        public boolean canDamageEntities;
        public boolean canInteract;
        public boolean canPickupItems;
        public boolean canDropItems;
        public boolean silentChest;
        public boolean hungerLoss;
        public boolean noPressurePlate;
        public boolean canBePushed;
    }
}
