// Stand-in for Paper's API: values held in memory.
package org.bukkit.configuration;

import java.util.*;

public class MemorySection implements ConfigurationSection {
    protected final Map<String, Object> map = new LinkedHashMap<>();
    // Only the root's is used: YamlConfiguration writes these on save when options().copyDefaults() is set.
    protected final Map<String, Object> defaults = new LinkedHashMap<>();

    protected MemorySection() {}

    public Set<String> getKeys(boolean deep) {
        Set<String> keys = new LinkedHashSet<>();
        map.forEach((k, v) -> {
            keys.add(k);
            if (deep && v instanceof MemorySection s) s.getKeys(true).forEach(c -> keys.add(k + "." + c));
        });
        return keys;
    }

    public boolean isSet(String path) { return get(path) != null; }

    public Object get(String path) {
        MemorySection s = this;
        int i;
        while ((i = path.indexOf('.')) >= 0) {
            if (!(s.map.get(path.substring(0, i)) instanceof MemorySection n)) return null;
            s = n;
            path = path.substring(i + 1);
        }
        return s.map.get(path);
    }

    public void set(String path, Object value) {
        MemorySection s = this;
        int i;
        while ((i = path.indexOf('.')) >= 0) {
            String key = path.substring(0, i);
            if (!(s.map.get(key) instanceof MemorySection)) {
                if (value == null) return;
                s.map.put(key, new MemorySection());
            }
            s = (MemorySection) s.map.get(key);
            path = path.substring(i + 1);
        }
        if (value == null) s.map.remove(path);
        else s.map.put(path, value);
    }

    public String getString(String path) { return getString(path, null); }

    public String getString(String path, String def) {
        Object v = get(path);
        return v == null ? def : v.toString();
    }

    public int getInt(String path) { return getInt(path, 0); }
    public int getInt(String path, int def) { return get(path) instanceof Number n ? n.intValue() : def; }
    public boolean getBoolean(String path) { return getBoolean(path, false); }
    public boolean getBoolean(String path, boolean def) { return get(path) instanceof Boolean b ? b : def; }

    public List<String> getStringList(String path) {
        List<String> r = new ArrayList<>();
        if (get(path) instanceof List<?> l) for (Object o : l) if (o instanceof String || o instanceof Number || o instanceof Boolean) r.add(String.valueOf(o));
        return r;
    }

    public ConfigurationSection getConfigurationSection(String path) { return get(path) instanceof ConfigurationSection s ? s : null; }
    public void addDefault(String path, Object value) { defaults.put(path, value); }
}
