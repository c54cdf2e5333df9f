// Stand-in for Paper's API.
package org.bukkit.inventory;
public interface DoubleChestInventory extends Inventory {
    Inventory getLeftSide();
    Inventory getRightSide();
}
