// Paper API stand-in.
package org.bukkit.event.inventory;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.inventory.*;
public abstract class InventoryInteractEvent extends InventoryEvent implements Cancellable {
    private boolean cancel;
    /**
     * A plain flag here; Paper derives it from a Result that setResult also sets.
     */
    public boolean isCancelled() { return cancel; }
    public void setCancelled(boolean c) { cancel = c; }
    public InventoryInteractEvent(InventoryView transaction) { super(transaction); }
    public HumanEntity getWhoClicked() { return getView().getPlayer(); }
}
