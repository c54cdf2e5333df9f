// Paper API stand-in.
package org.bukkit.event.block;
import org.bukkit.block.*;
import org.bukkit.entity.*;
import org.bukkit.inventory.*;
public class BlockPlaceEvent extends CancellableBlockEvent {
    private Player player;
    /**
     * Only the block and player are kept; Bukkit keeps every argument.
     */
    public BlockPlaceEvent(Block placedBlock, BlockState replacedBlockState, Block placedAgainst, ItemStack itemInHand, Player player, boolean canBuild, EquipmentSlot hand) {
        super(placedBlock);
        this.player = player;
    }
    public Player getPlayer() { return player; }
}
