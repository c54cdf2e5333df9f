// Stand-in for Paper's server: makes the item meta of an item stack.
package standin;

import org.bukkit.Material;
import org.bukkit.inventory.ItemFactory;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemFactoryImpl implements ItemFactory {
    public ItemMeta getItemMeta(Material material) { return material == Material.AIR ? null : new ItemMetaImpl(); }
}
