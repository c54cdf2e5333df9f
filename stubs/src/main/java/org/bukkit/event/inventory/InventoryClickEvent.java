// Paper API stand-in.
package org.bukkit.event.inventory;
import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.inventory.*;
public class InventoryClickEvent extends InventoryInteractEvent {
    private final ClickType click;
    private final InventoryAction action;
    private final int rawSlot;
    private int hotbarKey = -1;
    /**
     * type is dropped, so there is no getSlotType as in Paper.
     */
    public InventoryClickEvent(InventoryView view, SlotType type, int slot, ClickType click, InventoryAction action) {
        super(view);
        rawSlot = slot;
        this.click = click;
        this.action = action;
    }
    public InventoryClickEvent(InventoryView view, SlotType type, int slot, ClickType click, InventoryAction action, int key) {
        this(view, type, slot, click, action);
        hotbarKey = key;
    }
    public ItemStack getCursor() { return getView().getCursor(); }
    public ItemStack getCurrentItem() { return rawSlot < 0 ? null : getView().getItem(rawSlot); }
    public Inventory getClickedInventory() { return rawSlot < 0 ? null : getView().getInventory(rawSlot); }
    public int getRawSlot() { return rawSlot; }
    public int getHotbarButton() { return hotbarKey; }
    public InventoryAction getAction() { return action; }
    public ClickType getClick() { return click; }
}
