// Stand-in for Paper's API: getInventory() is the whole double chest, getBlockInventory() this half.
package org.bukkit.block;

import org.bukkit.inventory.Inventory;

public interface Chest extends Container {
    Inventory getBlockInventory();
}
