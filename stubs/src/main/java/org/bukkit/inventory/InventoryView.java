// Paper API stand-in.
package org.bukkit.inventory;
import org.bukkit.entity.*;
import org.bukkit.event.inventory.*;
public interface InventoryView {
    Inventory getTopInventory();
    Inventory getBottomInventory();
    HumanEntity getPlayer();
    InventoryType getType();
    void setItem(int slot, ItemStack item);
    ItemStack getItem(int slot);
    ItemStack getCursor();
    Inventory getInventory(int rawSlot);
    String getTitle();
}
