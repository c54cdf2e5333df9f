// Paper API stand-in.
package org.bukkit.block;
import org.bukkit.inventory.*;
public interface Container extends BlockState, InventoryHolder {
}
