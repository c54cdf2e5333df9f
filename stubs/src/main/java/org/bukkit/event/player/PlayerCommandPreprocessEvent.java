// Paper API stand-in.
package org.bukkit.event.player;
import org.bukkit.entity.*;
public class PlayerCommandPreprocessEvent extends CancellablePlayerEvent {
    private String message;
    public PlayerCommandPreprocessEvent(Player player, String message) { super(player); this.message = message; }
    public String getMessage() { return message; }
}
