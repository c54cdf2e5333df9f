// Paper API stand-in: the server subclasses it for iterator().
package org.bukkit.event.server;
import java.net.*;
import java.util.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
public class ServerListPingEvent extends Event implements Iterable<Player> {
    private int numPlayers;
    /**
     * Only numPlayers is kept; Paper also exposes motd, address and maxPlayers.
     */
    public ServerListPingEvent(String hostname, InetAddress address, String motd, int numPlayers, int maxPlayers) { super(true); this.numPlayers = numPlayers; }
    public int getNumPlayers() { return numPlayers; }
    public void setNumPlayers(int numPlayers) { this.numPlayers = numPlayers; }
    public Iterator<Player> iterator() { throw new UnsupportedOperationException(); }
}
