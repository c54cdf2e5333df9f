// Paper API stand-in.
package org.bukkit.block.data;
import org.bukkit.*;
public interface BlockData extends Cloneable {
    Material getMaterial();
    BlockData clone();
}
