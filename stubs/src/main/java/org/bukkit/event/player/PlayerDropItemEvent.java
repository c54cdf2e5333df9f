// Paper API stand-in.
package org.bukkit.event.player;
import org.bukkit.entity.*;
public class PlayerDropItemEvent extends CancellablePlayerEvent {
    private Item drop;
    public PlayerDropItemEvent(Player player, Item drop) { super(player); this.drop = drop; }
    public Item getItemDrop() { return drop; }
}
