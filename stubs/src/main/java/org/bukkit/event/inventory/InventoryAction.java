// Paper API stand-in.
package org.bukkit.event.inventory;
/**
 * Holds only a few of Paper's actions.
 */
public enum InventoryAction { PICKUP_ALL, PLACE_ALL, SWAP_WITH_CURSOR, MOVE_TO_OTHER_INVENTORY, HOTBAR_SWAP }
