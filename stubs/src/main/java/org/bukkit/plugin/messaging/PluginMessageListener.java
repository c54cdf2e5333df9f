// Paper API stand-in.
package org.bukkit.plugin.messaging;
import org.bukkit.entity.*;
public interface PluginMessageListener {
    void onPluginMessageReceived(String channel, Player player, byte[] message);
}
