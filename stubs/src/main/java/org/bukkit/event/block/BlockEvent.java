// Paper API stand-in.
package org.bukkit.event.block;
import org.bukkit.block.*;
import org.bukkit.event.*;
public abstract class BlockEvent extends Event {
    protected Block block;
    public BlockEvent(Block theBlock) { block = theBlock; }
    public final Block getBlock() { return block; }
}
