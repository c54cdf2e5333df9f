// Paper API stand-in.
package org.bukkit.event.block;
import org.bukkit.block.*;
import org.bukkit.entity.*;
public class BlockBreakEvent extends CancellableBlockEvent {
    private Player player;
    public BlockBreakEvent(Block theBlock, Player player) { super(theBlock); this.player = player; }
    public Player getPlayer() { return player; }
}
