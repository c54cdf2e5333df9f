// Stand-in for Paper's API: an open window; raw slots count the top inventory first.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;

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
