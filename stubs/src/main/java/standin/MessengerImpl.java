// Stand-in for Paper's plug-in messaging: records what players send; tests hand the proxy's messages in.
package standin;

import java.nio.charset.StandardCharsets;
import java.util.*;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.messaging.*;

public class MessengerImpl implements Messenger {
    public record Sent(Player player, String channel, byte[] message) {}

    private record Channel(Plugin plugin, String name) {}

    public final List<Sent> sent = new ArrayList<>();
    private final Set<Channel> outgoing = new HashSet<>();
    private final List<PluginMessageListenerRegistration> incoming = new ArrayList<>();

    public void registerOutgoingPluginChannel(Plugin plugin, String channel) { outgoing.add(new Channel(plugin, channel)); }
    public void unregisterOutgoingPluginChannel(Plugin plugin, String channel) { outgoing.remove(new Channel(plugin, channel)); }
    public void unregisterOutgoingPluginChannel(Plugin plugin) { outgoing.removeIf(c -> c.plugin.equals(plugin)); }
    public boolean isOutgoingChannelRegistered(Plugin plugin, String channel) { return outgoing.contains(new Channel(plugin, channel)); }
    public void unregisterIncomingPluginChannel(Plugin plugin, String channel, PluginMessageListener listener) { incoming.removeIf(r -> r.getPlugin().equals(plugin) && r.getChannel().equals(channel) && r.getListener() == listener); }
    public void unregisterIncomingPluginChannel(Plugin plugin, String channel) { incoming.removeIf(r -> r.getPlugin().equals(plugin) && r.getChannel().equals(channel)); }
    public void unregisterIncomingPluginChannel(Plugin plugin) { incoming.removeIf(r -> r.getPlugin().equals(plugin)); }

    public PluginMessageListenerRegistration registerIncomingPluginChannel(Plugin plugin, String channel, PluginMessageListener listener) {
        PluginMessageListenerRegistration r = new PluginMessageListenerRegistration(this, plugin, channel, listener);
        incoming.add(r);
        return r;
    }

    // Player.sendPluginMessage lands here; as on Paper, only on a channel that the plug-in registered for sending.
    public void send(Plugin source, Player player, String channel, byte[] message) {
        if (!isOutgoingChannelRegistered(source, channel)) throw new IllegalArgumentException("Plugin " + source.getName() + " is not registered to send on " + channel);
        sent.add(new Sent(player, channel, message));
        System.out.println("[proxy] " + channel + ": " + new String(message, StandardCharsets.UTF_8).replaceAll("\\p{Cntrl}+", " ").trim());
    }

    // The proxy's message arrives over the player's connection.
    public void dispatchIncomingMessage(Player player, String channel, byte[] message) {
        for (PluginMessageListenerRegistration r : new ArrayList<>(incoming)) {
            if (r.getChannel().equals(channel)) r.getListener().onPluginMessageReceived(channel, player, message);
        }
    }
}
