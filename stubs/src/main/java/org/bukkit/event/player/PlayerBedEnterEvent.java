// Paper API stand-in.
package org.bukkit.event.player;
import org.bukkit.block.*;
import org.bukkit.entity.*;
public class PlayerBedEnterEvent extends CancellablePlayerEvent {
    /**
     * bed is dropped, unlike Paper's getBed.
     */
    public PlayerBedEnterEvent(Player who, Block bed) {
        super(who);
    }
}
