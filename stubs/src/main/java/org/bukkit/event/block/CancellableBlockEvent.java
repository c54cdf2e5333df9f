// Stand-in plumbing, not in Paper: the cancel flag of this package's events.
package org.bukkit.event.block;
import org.bukkit.block.*;
import org.bukkit.event.*;
abstract class CancellableBlockEvent extends BlockEvent implements Cancellable {
    private boolean cancel;
    CancellableBlockEvent(Block theBlock) { super(theBlock); }
    public boolean isCancelled() { return cancel; }
    public void setCancelled(boolean c) { cancel = c; }
}
