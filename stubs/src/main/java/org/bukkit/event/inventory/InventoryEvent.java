// Paper API stand-in.
package org.bukkit.event.inventory;
import org.bukkit.event.*;
import org.bukkit.inventory.*;
public class InventoryEvent extends Event {
    protected InventoryView transaction;
    public InventoryEvent(InventoryView transaction) { this.transaction = transaction; }
    public Inventory getInventory() { return transaction.getTopInventory(); }
    public InventoryView getView() { return transaction; }
}
