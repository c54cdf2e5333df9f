// Paper plug-in messaging stand-in: records what players send.
package standin;
import java.util.*;
import org.bukkit.entity.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.messaging.*;
public class MessengerImpl implements Messenger {
    public record Sent(Player player, String channel, byte[] message) {}
    public final List<Sent> sent = new ArrayList<>();
    private final Set<List<Object>> outgoing = new HashSet<>();
    private final List<Listening> incoming = new ArrayList<>();
    private record Listening(Plugin plugin, String channel, PluginMessageListener listener) {}
    /**
     * No channel-name check here, unlike Paper's messenger, which throws on a malformed or
     * reserved channel.
     */
    public void registerOutgoingPluginChannel(Plugin plugin, String channel) { outgoing.add(List.of(plugin, channel)); }
    public void unregisterOutgoingPluginChannel(Plugin plugin, String channel) { outgoing.remove(List.of(plugin, channel)); }
    public PluginMessageListenerRegistration registerIncomingPluginChannel(Plugin plugin, String channel, PluginMessageListener listener) {
        // A repeated registration is added again and called twice; Paper throws for one that
        // already exists.
        incoming.add(new Listening(plugin, channel, listener));
        return new PluginMessageListenerRegistration(this, plugin, channel, listener);
    }
    public void unregisterIncomingPluginChannel(Plugin plugin, String channel, PluginMessageListener listener) {
        incoming.remove(new Listening(plugin, channel, listener));
    }
    // From Player.sendPluginMessage; as on Paper, only on a registered channel.
    void send(Plugin source, Player player, String channel, byte[] message) {
        if (!outgoing.contains(List.of(source, channel))) throw new IllegalArgumentException("Plugin " + source.getName() + " is not registered to send on " + channel);
        sent.add(new Sent(player, channel, message));
        System.out.println("[proxy] " + channel + ": " + new String(message).replaceAll("\\p{Cntrl}+", " ").trim());
    }
    // The proxy's message, over the player's connection.
    public void dispatchIncomingMessage(Player player, String channel, byte[] message) {
        for (Listening l : new ArrayList<>(incoming)) if (l.channel.equals(channel)) l.listener.onPluginMessageReceived(channel, player, message);
    }
}
