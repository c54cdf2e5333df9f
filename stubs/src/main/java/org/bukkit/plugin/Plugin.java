// Paper API stand-in.
package org.bukkit.plugin;
import java.io.*;
import java.util.logging.*;
public interface Plugin {
    File getDataFolder();
    PluginDescriptionFile getDescription();
    boolean isEnabled();
    Logger getLogger();
    String getName();
}
