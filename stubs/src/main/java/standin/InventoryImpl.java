// Paper server stand-in: an inventory.
package standin;
import java.util.*;
import java.util.stream.*;
import org.bukkit.*;
import org.bukkit.block.*;
import org.bukkit.entity.*;
import org.bukkit.event.inventory.*;
import org.bukkit.inventory.*;
public class InventoryImpl implements Inventory {
    private final InventoryHolder holder;
    private final InventoryType type;
    final String title;
    private final ItemStack[] items;
    private final List<HumanEntity> viewers = new ArrayList<>();
    public InventoryImpl(InventoryHolder holder, InventoryType type, int size, String title) {
        this.holder = holder;
        this.type = type;
        this.title = title;
        items = new ItemStack[size];
    }
    public InventoryHolder getHolder() { return holder; }
    public InventoryType getType() { return type; }
    public int getSize() { return items.length; }
    public List<HumanEntity> getViewers() { return viewers; }
    public ItemStack getItem(int slot) { return items[slot]; }
    public void setItem(int slot, ItemStack item) { items[slot] = item == null || item.getType() == Material.AIR ? null : item; }
    public ItemStack[] getContents() { return IntStream.range(0, getSize()).mapToObj(this::getItem).toArray(ItemStack[]::new); }
    public void setContents(ItemStack[] contents) {
        for (int i = 0; i < getSize(); i++) setItem(i, i < contents.length ? contents[i] : null);
    }
    public void clear() { setContents(new ItemStack[0]); }
    // Each stack goes to the first empty slot; the rest is returned.
    public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
        // Unlike Bukkit, it never merges a stack into a similar one or splits it by maximum stack
        // size.
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int i = 0; i < add.length; i++) {
            int slot = Arrays.asList(getContents()).indexOf(null);
            if (slot < 0) left.put(i, add[i]);
            else setItem(slot, add[i]);
        }
        return left;
    }
    public Location getLocation() { return holder instanceof BlockState s ? s.getLocation() : holder instanceof Entity e ? e.getLocation() : null; }
}
