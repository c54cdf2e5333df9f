// Stand-in for Paper's API.
package org.bukkit.plugin.messaging;
import org.bukkit.plugin.*;
public interface PluginMessageRecipient {
    void sendPluginMessage(Plugin source, String channel, byte[] message);
}
