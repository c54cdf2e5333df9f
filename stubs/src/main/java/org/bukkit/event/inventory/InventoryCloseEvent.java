// Paper API stand-in.
package org.bukkit.event.inventory;
import org.bukkit.entity.*;
import org.bukkit.inventory.*;
public class InventoryCloseEvent extends InventoryEvent {
    public InventoryCloseEvent(InventoryView transaction) { super(transaction); }
    public final HumanEntity getPlayer() { return transaction.getPlayer(); }
}
