/*
 * Shares vanish state between servers behind a BungeeCord-style proxy. Each local change is sent
 * as a Forward-to-ALL message, and each forwarded message received is stored in the vanish core.
 * Nothing happens unless proxy.enabled was true when the object was built: the channels are
 * registered only then, and every method checks the same flag. cleanup undoes the registration.
 */
package me.ug88.vanishX.proxy;

import java.util.UUID;

import com.google.common.io.ByteArrayDataInput;
import com.google.common.io.ByteArrayDataOutput;
import com.google.common.io.ByteStreams;

import me.ug88.vanishX.VanishX;
import me.ug88.vanishX.api.VanishListener;

import org.bukkit.entity.Player;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.plugin.messaging.PluginMessageListener;

public class ProxyManager implements VanishListener, PluginMessageListener {

    private static final String CHANNEL = "BungeeCord";
    private static final String SUBCHANNEL = "VanishX";

    private final VanishX plugin;
    /**
     * Read once and final, so a config reload does not switch forwarding on or off.
     */
    private final boolean enabled;

    public ProxyManager(VanishX plugin) {
        this.plugin = plugin;
        this.enabled = plugin.getConfigManager().getBool("proxy.enabled", false);
        if (enabled) {
            Messenger messenger = plugin.getServer().getMessenger();
            messenger.registerOutgoingPluginChannel(plugin, CHANNEL);
            messenger.registerIncomingPluginChannel(plugin, CHANNEL, this);
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    /** Payload after the "VanishX" subchannel: short length, then UUID string and state. */
    @Override
    public void onVanishStateChange(Player player, boolean vanished) {
        if (!enabled) return;
        ByteArrayDataOutput payload = ByteStreams.newDataOutput();
        payload.writeUTF(player.getUniqueId().toString());
        payload.writeBoolean(vanished);
        byte[] data = payload.toByteArray();

        ByteArrayDataOutput out = ByteStreams.newDataOutput();
        out.writeUTF("Forward");
        out.writeUTF("ALL");
        out.writeUTF(SUBCHANNEL);
        // The length prefix lets a receiver cut out exactly the payload that follows the
        // subchannel.
        out.writeShort(data.length);
        out.write(data);
        // Sent over the changing player's own connection, for the proxy to pass on.
        player.sendPluginMessage(plugin, CHANNEL, out.toByteArray());
    }

    /** Only records the state in the core, so a forwarded change is never sent on again. */
    @Override
    public void onPluginMessageReceived(String channel, Player player, byte[] message) {
        if (!CHANNEL.equals(channel)) return;
        ByteArrayDataInput in = ByteStreams.newDataInput(message);
        // Expects the forwarded form, which starts at the subchannel name; other subchannels are
        // ignored.
        if (!SUBCHANNEL.equals(in.readUTF())) return;
        byte[] data = new byte[in.readShort()];
        in.readFully(data);
        ByteArrayDataInput payload = ByteStreams.newDataInput(data);
        // Reads the UUID before the boolean, the order in which they were written.
        plugin.getVanishCore().recordVanished(UUID.fromString(payload.readUTF()), payload.readBoolean());
    }

    public void cleanup() {
        if (!enabled) return;
        Messenger messenger = plugin.getServer().getMessenger();
        messenger.unregisterOutgoingPluginChannel(plugin, CHANNEL);
        messenger.unregisterIncomingPluginChannel(plugin, CHANNEL, this);
    }
}
