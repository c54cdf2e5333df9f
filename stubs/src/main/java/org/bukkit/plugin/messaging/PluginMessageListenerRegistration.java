// Stand-in for Paper's API.
package org.bukkit.plugin.messaging;
import org.bukkit.plugin.*;
public final class PluginMessageListenerRegistration {
    public PluginMessageListenerRegistration(Messenger messenger, Plugin plugin, String channel, PluginMessageListener listener) {}
}
