// Stand-in for Paper's API.
package org.bukkit.plugin;

import java.io.File;
import java.util.logging.Logger;

public interface Plugin {
    File getDataFolder();
    PluginDescriptionFile getDescription();
    boolean isEnabled();
    Logger getLogger();
    String getName();
}
