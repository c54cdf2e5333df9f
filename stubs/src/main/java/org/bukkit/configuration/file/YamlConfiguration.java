// Stand-in for Paper's API: YAML through SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.nio.file.Files;
import java.util.*;
import java.util.logging.Logger;
import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.*;

public class YamlConfiguration extends FileConfiguration {
    private final YamlConfigurationOptions options = new YamlConfigurationOptions();

    public YamlConfigurationOptions options() { return options; }

    public String saveToString() {
        if (options.copyDefaults) defaults.forEach((k, v) -> { if (get(k) == null) set(k, v); });
        DumperOptions o = new DumperOptions();
        o.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        String dump = map.isEmpty() ? "" : new Yaml(o).dump(plain(this));
        return options.header == null ? dump : "# " + options.header.replace("\n", "\n# ") + "\n\n" + dump;
    }

    private static Object plain(Object value) {
        if (!(value instanceof ConfigurationSection s)) return value;
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : s.getKeys(false)) m.put(k, plain(s.get(k)));
        return m;
    }

    // A missing file gives an empty configuration; one that cannot be read is logged and gives one too.
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try {
            if (file.exists() && new Yaml().load(Files.readString(file.toPath())) instanceof Map<?, ?> m) config.fill("", m);
        } catch (Exception ex) {
            Logger.getLogger("").severe("Cannot load " + file + ": " + ex);
        }
        return config;
    }

    private void fill(String prefix, Map<?, ?> m) {
        m.forEach((k, v) -> {
            if (v instanceof Map<?, ?> c) fill(prefix + k + ".", c);
            else set(prefix + k, v);
        });
    }
}
