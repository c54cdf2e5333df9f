// Stand-in for Paper's API.
package org.bukkit.event.block;
import org.bukkit.block.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.inventory.*;
public class BlockDamageEvent extends BlockEvent implements Cancellable {
    private boolean cancel;
    public boolean isCancelled() { return cancel; }
    public void setCancelled(boolean c) { cancel = c; }
    private Player player;
    public BlockDamageEvent(Player player, Block block, BlockFace blockFace, ItemStack itemInHand, boolean instaBreak) {
        super(block);
        this.player = player;
    }
    public Player getPlayer() { return player; }
}
