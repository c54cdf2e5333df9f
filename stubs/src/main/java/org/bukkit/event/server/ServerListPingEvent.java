// Stand-in for Paper's API: as in Paper, the server subclasses it so that iterator() walks the player sample and remove() hides one.
package org.bukkit.event.server;

import java.net.InetAddress;
import java.util.Iterator;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class ServerListPingEvent extends Event implements Iterable<Player> {
    private int numPlayers;

    @Deprecated
    public ServerListPingEvent(String hostname, InetAddress address, String motd, int numPlayers, int maxPlayers) {
        super(true);
        this.numPlayers = numPlayers;
    }

    public int getNumPlayers() { return numPlayers; }
    public void setNumPlayers(int numPlayers) { this.numPlayers = numPlayers; }
    public Iterator<Player> iterator() { throw new UnsupportedOperationException(); }
}
