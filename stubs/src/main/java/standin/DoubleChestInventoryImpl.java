// Paper server stand-in: a double chest's inventory.
package standin;
import java.util.*;
import org.bukkit.entity.*;
import org.bukkit.event.inventory.*;
import org.bukkit.inventory.*;
public class DoubleChestInventoryImpl extends InventoryImpl implements DoubleChestInventory {
    private final Inventory left, right;
    /**
     * The holder is the left half's holder here, where Paper gives a DoubleChest.
     */
    DoubleChestInventoryImpl(Inventory left, Inventory right) { super(left.getHolder(), InventoryType.CHEST, 0, "Large Chest"); this.left = left; this.right = right; }
    public Inventory getLeftSide() { return left; }
    public Inventory getRightSide() { return right; }
    public int getSize() { return 54; }
    public ItemStack getItem(int slot) { return (slot < 27 ? left : right).getItem(slot % 27); }
    public void setItem(int slot, ItemStack item) { (slot < 27 ? left : right).setItem(slot % 27, item); }
    // On the left half: each getInventory() builds a new double inventory.
    public List<HumanEntity> getViewers() { return left.getViewers(); }
    public boolean equals(Object o) { return o instanceof DoubleChestInventoryImpl d && d.left == left && d.right == right; }
    public int hashCode() { return Objects.hash(left, right); }
}
