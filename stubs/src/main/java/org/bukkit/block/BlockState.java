// Paper API stand-in.
package org.bukkit.block;
import org.bukkit.*;
public interface BlockState {
    Block getBlock();
    Location getLocation();
    Material getType();
}
