// Paper API stand-in.
package org.bukkit.configuration;
import java.util.*;
public interface ConfigurationSection {
    Set<String> getKeys(boolean deep);
    boolean isSet(String path);
    Object get(String path);
    void set(String path, Object value);
    String getString(String path);
    String getString(String path, String def);
    int getInt(String path, int def);
    boolean getBoolean(String path);
    boolean getBoolean(String path, boolean def);
    List<String> getStringList(String path);
    ConfigurationSection getConfigurationSection(String path);
}
