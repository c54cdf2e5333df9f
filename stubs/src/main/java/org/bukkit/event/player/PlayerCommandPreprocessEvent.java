// Stand-in for Paper's API.
package org.bukkit.event.player;
import org.bukkit.entity.*;
import org.bukkit.event.*;
public class PlayerCommandPreprocessEvent extends PlayerEvent implements Cancellable {
    private boolean cancel;
    public boolean isCancelled() { return cancel; }
    public void setCancelled(boolean c) { cancel = c; }
    private String message;
    public PlayerCommandPreprocessEvent(Player player, String message) {
        super(player);
        this.message = message;
    }
    public String getMessage() { return message; }
}
