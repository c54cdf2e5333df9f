// Paper API stand-in.
package org.bukkit.event.player;
import org.bukkit.*;
import org.bukkit.block.*;
import org.bukkit.entity.*;
import org.bukkit.inventory.*;
public abstract class PlayerBucketEvent extends CancellablePlayerEvent {
    /**
     * Only who is kept; Paper has getters for the others.
     */
    public PlayerBucketEvent(Player who, Block block, Block blockClicked, BlockFace blockFace, Material bucket, ItemStack itemInHand) { super(who); }
}
