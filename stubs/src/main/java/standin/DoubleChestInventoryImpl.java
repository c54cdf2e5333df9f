// Stand-in for Paper's server: the inventory of a double chest, made of its two halves.
package standin;

import java.util.List;
import org.bukkit.Location;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.*;

public class DoubleChestInventoryImpl extends InventoryImpl implements DoubleChestInventory {
    private final Inventory left, right;

    DoubleChestInventoryImpl(Inventory left, Inventory right) {
        super(left.getHolder(), InventoryType.CHEST, 0, "Large Chest");
        this.left = left;
        this.right = right;
    }

    public Inventory getLeftSide() { return left; }
    public Inventory getRightSide() { return right; }
    public int getSize() { return 54; }
    public ItemStack getItem(int slot) { return slot < 27 ? left.getItem(slot) : right.getItem(slot - 27); }

    public void setItem(int slot, ItemStack item) {
        if (slot < 27) left.setItem(slot, item);
        else right.setItem(slot - 27, item);
    }

    // Viewers are kept on the left half, since each getInventory() call builds a new double inventory.
    public List<HumanEntity> getViewers() { return left.getViewers(); }

    // As on Paper: the point midway between the two halves.
    public Location getLocation() {
        Location a = left.getLocation(), b = right.getLocation();
        return new Location(a.getWorld(), (a.getX() + b.getX()) / 2, a.getY(), (a.getZ() + b.getZ()) / 2);
    }

    public boolean equals(Object o) { return o instanceof DoubleChestInventoryImpl d && d.left == left && d.right == right; }
    public int hashCode() { return left.hashCode() * 31 + right.hashCode(); }
}
