// Stand-in for Paper's API.
package org.bukkit.event.player;
import org.bukkit.block.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
public class PlayerBedEnterEvent extends PlayerEvent implements Cancellable {
    private boolean cancel;
    public boolean isCancelled() { return cancel; }
    public void setCancelled(boolean c) { cancel = c; }
    public PlayerBedEnterEvent(Player who, Block bed) {
        super(who);
    }
}
