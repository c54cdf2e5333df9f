// Stand-in for Paper's API.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

public final class PluginDescriptionFile {
    private final String name, main, version;
    private Map<String, Map<String, Object>> commands = Map.of();

    public PluginDescriptionFile(String pluginName, String pluginVersion, String mainClass) {
        name = pluginName;
        version = pluginVersion;
        main = mainClass;
    }

    @SuppressWarnings("unchecked")
    public PluginDescriptionFile(InputStream stream) throws InvalidDescriptionException {
        try {
            Map<String, Object> map = new Yaml().load(stream);
            name = map.get("name").toString();
            main = map.get("main").toString();
            version = map.get("version").toString();
            commands = (Map<String, Map<String, Object>>) map.getOrDefault("commands", commands);
        } catch (RuntimeException e) {
            throw new InvalidDescriptionException(e, "Invalid plugin.yml");
        }
    }

    public String getName() { return name; }
    public String getMain() { return main; }
    public String getVersion() { return version; }
    // As written in plugin.yml: a command's map may be null, and its aliases a String or a List.
    public Map<String, Map<String, Object>> getCommands() { return commands; }
}
