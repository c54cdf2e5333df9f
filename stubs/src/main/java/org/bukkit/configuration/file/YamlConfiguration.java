// Paper API stand-in: YAML through SnakeYAML.
package org.bukkit.configuration.file;
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.logging.*;
import org.yaml.snakeyaml.*;
public class YamlConfiguration extends FileConfiguration {
    private final YamlConfigurationOptions options = new YamlConfigurationOptions();
    public YamlConfigurationOptions options() { return options; }
    public String saveToString() {
        if (options.copyDefaults) defaults.forEach((k, v) -> { if (get(k) == null) set(k, v); });
        DumperOptions o = new DumperOptions();
        o.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        String dump = map.isEmpty() ? "" : new Yaml(o).dump(map);
        return options.header == null ? dump : "# " + options.header.replace("\n", "\n# ") + "\n\n" + dump;
    }
    // A missing or unreadable file gives an empty configuration.
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try {
            // A top level that is not a map is dropped without a log line; Bukkit logs that error.
            if (file.exists() && new Yaml().load(Files.readString(file.toPath())) instanceof Map<?, ?> m) m.forEach((k, v) -> config.map.put(k.toString(), v));
        } catch (Exception ex) {
            Logger.getLogger("").severe("Cannot load " + file + ": " + ex);
        }
        return config;
    }
}
