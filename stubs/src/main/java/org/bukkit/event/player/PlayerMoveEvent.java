// Stand-in for Paper's API.
package org.bukkit.event.player;
import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
public class PlayerMoveEvent extends PlayerEvent implements Cancellable {
    private boolean cancel;
    public boolean isCancelled() { return cancel; }
    public void setCancelled(boolean c) { cancel = c; }
    private Location from;
    private Location to;
    public PlayerMoveEvent(Player player, Location from, Location to) {
        super(player);
        this.from = from;
        this.to = to;
    }
    public Location getFrom() { return from; }
    public Location getTo() { return to; }
}
