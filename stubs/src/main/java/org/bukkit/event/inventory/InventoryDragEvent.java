// Paper API stand-in.
package org.bukkit.event.inventory;
import java.util.*;
import org.bukkit.inventory.*;
public class InventoryDragEvent extends InventoryInteractEvent {
    private final ItemStack newCursor, oldCursor;
    private final Map<Integer, ItemStack> slots;
    /**
     * right is dropped, unlike Paper's getType.
     */
    public InventoryDragEvent(InventoryView what, ItemStack newCursor, ItemStack oldCursor, boolean right, Map<Integer, ItemStack> slots) {
        super(what);
        this.newCursor = newCursor;
        this.oldCursor = oldCursor;
        this.slots = slots;
    }
    public Set<Integer> getRawSlots() { return slots.keySet(); }
    public ItemStack getCursor() { return newCursor; }
    public ItemStack getOldCursor() { return oldCursor.clone(); }
}
