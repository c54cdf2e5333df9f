// Paper API stand-in.
package org.bukkit.event.block;
import org.bukkit.block.*;
import org.bukkit.entity.*;
import org.bukkit.inventory.*;
public class BlockDamageEvent extends CancellableBlockEvent {
    private Player player;
    /**
     * Face, item and instaBreak are not kept, unlike Paper.
     */
    public BlockDamageEvent(Player player, Block block, BlockFace blockFace, ItemStack itemInHand, boolean instaBreak) { super(block); this.player = player; }
    public Player getPlayer() { return player; }
}
