// Paper API stand-in.
package org.bukkit.plugin.messaging;
import org.bukkit.plugin.*;
public interface PluginMessageRecipient {
    void sendPluginMessage(Plugin source, String channel, byte[] message);
}
