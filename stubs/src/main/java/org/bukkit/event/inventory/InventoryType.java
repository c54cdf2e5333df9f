// Paper API stand-in.
package org.bukkit.event.inventory;
public enum InventoryType {
    CHEST, CRAFTING, PLAYER, ENDER_CHEST, SHULKER_BOX, BARREL;
    public enum SlotType { CONTAINER, OUTSIDE }
}
