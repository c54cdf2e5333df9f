// Stand-in for Paper's API.
package org.bukkit.event.block;
import org.bukkit.block.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
public class BlockBreakEvent extends BlockEvent implements Cancellable {
    private boolean cancel;
    public boolean isCancelled() { return cancel; }
    public void setCancelled(boolean c) { cancel = c; }
    private Player player;
    public BlockBreakEvent(Block theBlock, Player player) {
        super(theBlock);
        this.player = player;
    }
    public Player getPlayer() { return player; }
}
