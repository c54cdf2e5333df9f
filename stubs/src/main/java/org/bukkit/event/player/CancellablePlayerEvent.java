// Stand-in plumbing, not in Paper: the cancel flag of this package's events.
package org.bukkit.event.player;
import org.bukkit.entity.*;
import org.bukkit.event.*;
abstract class CancellablePlayerEvent extends PlayerEvent implements Cancellable {
    private boolean cancel;
    CancellablePlayerEvent(Player who) { super(who); }
    CancellablePlayerEvent(Player who, boolean async) { super(who, async); }
    public boolean isCancelled() { return cancel; }
    public void setCancelled(boolean c) { cancel = c; }
}
