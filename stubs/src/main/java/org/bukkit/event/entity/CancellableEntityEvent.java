// Stand-in plumbing, not in Paper: the cancel flag of this package's events.
package org.bukkit.event.entity;
import org.bukkit.entity.*;
import org.bukkit.event.*;
abstract class CancellableEntityEvent extends EntityEvent implements Cancellable {
    private boolean cancel;
    CancellableEntityEvent(Entity what) { super(what); }
    public boolean isCancelled() { return cancel; }
    public void setCancelled(boolean c) { cancel = c; }
}
