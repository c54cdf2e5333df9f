// Stand-in for Paper's server: a dropped item lying in a world.
package standin;

import java.util.UUID;
import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class ItemImpl extends EntityImpl implements Item {
    private ItemStack stack;

    ItemImpl(Location loc, ItemStack stack) {
        super(EntityType.ITEM, UUID.randomUUID(), loc);
        this.stack = stack;
    }

    public ItemStack getItemStack() { return stack; }
    public void setItemStack(ItemStack stack) { this.stack = stack; }
}
