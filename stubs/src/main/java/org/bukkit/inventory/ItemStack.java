// Paper API stand-in.
package org.bukkit.inventory;
import java.util.*;
import org.bukkit.*;
import org.bukkit.inventory.meta.*;
public class ItemStack implements Cloneable {
    private Material type;
    private int amount;
    private ItemMeta meta;
    public ItemStack(Material type) { this(type, 1); }
    public ItemStack(Material type, int amount) { this.type = type; this.amount = amount; }
    public Material getType() { return type; }
    public int getAmount() { return amount; }
    public void setAmount(int amount) { this.amount = amount; }
    public boolean hasItemMeta() { return meta != null; }
    public ItemMeta getItemMeta() { return meta == null ? Bukkit.getItemFactory().getItemMeta(type) : meta.clone(); }
    /**
     * Always true and stores a clone; Paper returns false for meta that doesn't fit the type.
     */
    public boolean setItemMeta(ItemMeta itemMeta) {
        meta = itemMeta == null ? null : itemMeta.clone();
        return true;
    }
    public boolean equals(Object obj) { return obj instanceof ItemStack s && s.type == type && s.amount == amount && Objects.equals(s.meta, meta); }
    public int hashCode() { return Objects.hash(type, amount, meta); }
    public ItemStack clone() {
        ItemStack s = new ItemStack(type, amount);
        s.setItemMeta(meta);
        return s;
    }
}
