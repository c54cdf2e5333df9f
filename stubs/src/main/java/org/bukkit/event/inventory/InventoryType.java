// Stand-in for Paper's API.
package org.bukkit.event.inventory;

public enum InventoryType {
    CHEST(27, "Chest"), CRAFTING(5, "Crafting"), PLAYER(41, "Player"), ENDER_CHEST(27, "Ender Chest"), HOPPER(5, "Item Hopper"),
    SHULKER_BOX(27, "Shulker Box"), BARREL(27, "Barrel");

    private final int size;
    private final String title;

    InventoryType(int defaultSize, String defaultTitle) {
        size = defaultSize;
        title = defaultTitle;
    }

    public int getDefaultSize() { return size; }
    public String getDefaultTitle() { return title; }

    public enum SlotType { RESULT, CRAFTING, ARMOR, CONTAINER, QUICKBAR, OUTSIDE, FUEL }
}
