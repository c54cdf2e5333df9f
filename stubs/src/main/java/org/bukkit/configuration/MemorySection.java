// Paper API stand-in.
package org.bukkit.configuration;
import java.util.*;
public class MemorySection implements ConfigurationSection {
    // Sections are held as the maps that YAML gives and takes.
    protected final Map<String, Object> map;
    // Written on save when options().copyDefaults() is set.
    protected final Map<String, Object> defaults = new LinkedHashMap<>();
    protected MemorySection() { this(new LinkedHashMap<>()); }
    MemorySection(Map<String, Object> map) { this.map = map; }
    @SuppressWarnings("unchecked")
    private static MemorySection section(Object map) { return new MemorySection((Map<String, Object>) map); }
    public Set<String> getKeys(boolean deep) {
        Set<String> keys = new LinkedHashSet<>();
        map.forEach((k, v) -> {
            keys.add(k);
            if (deep && v instanceof Map) section(v).getKeys(true).forEach(c -> keys.add(k + "." + c));
        });
        return keys;
    }
    public boolean isSet(String path) { return get(path) != null; }
    /**
     * Defaults are never read here, while Bukkit's get falls back to them for unset paths.
     */
    public Object get(String path) {
        int i = path.indexOf('.');
        if (i < 0) return map.get(path);
        return map.get(path.substring(0, i)) instanceof Map m ? section(m).get(path.substring(i + 1)) : null;
    }
    public void set(String path, Object value) {
        int i = path.indexOf('.');
        if (i < 0 && value == null) map.remove(path);
        else if (i < 0) map.put(path, value);
        else if (map.get(path.substring(0, i)) instanceof Map m) section(m).set(path.substring(i + 1), value);
        else if (value != null) {
            map.put(path.substring(0, i), new LinkedHashMap<>());
            set(path, value);
        }
    }
    public String getString(String path) { return getString(path, null); }
    public String getString(String path, String def) {
        Object v = get(path);
        return v == null ? def : v.toString();
    }
    public int getInt(String path, int def) { return get(path) instanceof Number n ? n.intValue() : def; }
    public boolean getBoolean(String path) { return getBoolean(path, false); }
    public boolean getBoolean(String path, boolean def) { return get(path) instanceof Boolean b ? b : def; }
    /**
     * Every element becomes a string; Bukkit keeps only strings and primitive wrappers.
     */
    public List<String> getStringList(String path) { return get(path) instanceof List<?> l ? l.stream().map(String::valueOf).toList() : List.of(); }
    public ConfigurationSection getConfigurationSection(String path) { return get(path) instanceof Map m ? section(m) : null; }
    public void addDefault(String path, Object value) { defaults.put(path, value); }
}
