// Stand-in for Paper's server: an open inventory view (top inventory over the player's own).
package standin;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.*;

public class InventoryViewImpl implements InventoryView {
    private final PlayerImpl player;
    private final Inventory top;

    InventoryViewImpl(PlayerImpl player, Inventory top) {
        this.player = player;
        this.top = top;
    }

    public Inventory getTopInventory() { return top; }
    public Inventory getBottomInventory() { return player.getInventory(); }
    public HumanEntity getPlayer() { return player; }
    public InventoryType getType() { return top.getType(); }
    public String getTitle() { return ((InventoryImpl) top).title; }
    public ItemStack getCursor() { return player.getItemOnCursor(); }
    public void close() { if (player.getOpenInventory() == this) player.closeInventory(); }

    // Raw slots: the top inventory, then the player's slots 9-35 and the hotbar 0-8; in the player's own view raw 36 is slot 0.
    private int topSlots() { return top.getType() == InventoryType.CRAFTING ? 9 : top.getSize(); }
    public Inventory getInventory(int rawSlot) { return rawSlot < 0 ? null : rawSlot < topSlots() ? top : getBottomInventory(); }

    public int convertSlot(int rawSlot) {
        int i = rawSlot - topSlots();
        return i < 0 ? rawSlot : i < 27 ? i + 9 : i - 27;
    }

    public ItemStack getItem(int rawSlot) { return rawSlot < 0 ? null : getInventory(rawSlot).getItem(convertSlot(rawSlot)); }
    public void setItem(int rawSlot, ItemStack item) { getInventory(rawSlot).setItem(convertSlot(rawSlot), item); }
}
