// Stand-in for Paper's API.
package org.bukkit.event.player;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.util.*;
public class PlayerVelocityEvent extends PlayerEvent implements Cancellable {
    private boolean cancel;
    public boolean isCancelled() { return cancel; }
    public void setCancelled(boolean c) { cancel = c; }
    public PlayerVelocityEvent(Player player, Vector velocity) {
        super(player);
    }
}
