// Paper API stand-in.
package org.bukkit.plugin.messaging;
import org.bukkit.plugin.*;
public final class PluginMessageListenerRegistration {
    /**
     * Arguments are dropped, unlike Paper, which keeps them for getters.
     */
    public PluginMessageListenerRegistration(Messenger messenger, Plugin plugin, String channel, PluginMessageListener listener) {}
}
