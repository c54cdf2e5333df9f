// Paper API stand-in.
package org.bukkit.event.player;
import org.bukkit.entity.*;
import org.bukkit.util.*;
public class PlayerVelocityEvent extends CancellablePlayerEvent {
    /**
     * velocity is dropped, unlike Paper's getVelocity.
     */
    public PlayerVelocityEvent(Player player, Vector velocity) {
        super(player);
    }
}
