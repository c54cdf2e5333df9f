// Paper server stand-in: an open inventory view.
package standin;
import org.bukkit.event.inventory.*;
import org.bukkit.inventory.*;
public record InventoryViewImpl(PlayerImpl getPlayer, Inventory getTopInventory) implements InventoryView {
    public Inventory getBottomInventory() { return getPlayer.getInventory(); }
    public InventoryType getType() { return getTopInventory.getType(); }
    public String getTitle() { return ((InventoryImpl) getTopInventory).title; }
    public ItemStack getCursor() { return getPlayer.getItemOnCursor(); }
    // Raw slots: the top inventory, then the player's slots 9-35 and 0-8.
    private int topSlots() { return getType() == InventoryType.CRAFTING ? 9 : getTopInventory.getSize(); }
    public Inventory getInventory(int rawSlot) { return rawSlot < 0 ? null : rawSlot < topSlots() ? getTopInventory : getBottomInventory(); }
    private int slot(int rawSlot) {
        int i = rawSlot - topSlots();
        return i < 0 ? rawSlot : i < 27 ? i + 9 : i - 27;
    }
    public ItemStack getItem(int rawSlot) { return rawSlot < 0 ? null : getInventory(rawSlot).getItem(slot(rawSlot)); }
    /**
     * Negative raw slots fail here; Bukkit instead drops a non-null item at the player's location.
     */
    public void setItem(int rawSlot, ItemStack item) { getInventory(rawSlot).setItem(slot(rawSlot), item); }
}
