// Paper server stand-in: a player's inventory (36-39 armour, 40 off-hand).
package standin;
import java.util.*;
import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.event.inventory.*;
import org.bukkit.inventory.*;
public class PlayerInventoryImpl extends InventoryImpl implements PlayerInventory {
    private int held;
    PlayerInventoryImpl(HumanEntity owner) { super(owner, InventoryType.PLAYER, 41, "Inventory"); }
    public int getHeldItemSlot() { return held; }
    /**
     * No bounds check; Paper throws for a slot outside 0 to 8.
     */
    public void setHeldItemSlot(int slot) { held = slot; }
    public ItemStack getItemInMainHand() { return orAir(getItem(held)); }
    public ItemStack getItemInOffHand() { return orAir(getItem(40)); }
    public void setItemInOffHand(ItemStack item) { setItem(40, item); }
    public ItemStack[] getArmorContents() { return Arrays.copyOfRange(getContents(), 36, 40); }
    public void setArmorContents(ItemStack[] armor) {
        for (int i = 0; i < 4; i++) setItem(36 + i, i < armor.length ? armor[i] : null);
    }
    static ItemStack orAir(ItemStack s) { return s == null ? new ItemStack(Material.AIR) : s; }
}
