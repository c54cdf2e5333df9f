// Paper API stand-in.
package org.bukkit.plugin;
import java.io.*;
import java.util.*;
import org.yaml.snakeyaml.*;
public final class PluginDescriptionFile {
    private final String name, main, version;
    private Map<String, Map<String, Object>> commands = Map.of();
    public PluginDescriptionFile(String pluginName, String pluginVersion, String mainClass) { name = pluginName; version = pluginVersion; main = mainClass; }
    @SuppressWarnings("unchecked")
    public PluginDescriptionFile(InputStream stream) {
        Map<String, Object> map = new Yaml().load(stream);
        // A missing key throws NullPointerException; Paper throws InvalidDescriptionException.
        name = map.get("name").toString();
        main = map.get("main").toString();
        version = map.get("version").toString();
        commands = (Map<String, Map<String, Object>>) map.getOrDefault("commands", commands);
    }
    public String getName() { return name; }
    public String getMain() { return main; }
    public String getVersion() { return version; }
    public Map<String, Map<String, Object>> getCommands() { return commands; }
}
