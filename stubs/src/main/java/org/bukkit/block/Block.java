// Paper API stand-in.
package org.bukkit.block;
import org.bukkit.*;
import org.bukkit.block.data.*;
public interface Block {
    World getWorld();
    int getX();
    int getY();
    int getZ();
    Location getLocation();
    Block getRelative(BlockFace face);
    Material getType();
    void setType(Material type);
    void setType(Material type, boolean applyPhysics);
    byte getData();
    BlockData getBlockData();
    void setBlockData(BlockData data, boolean applyPhysics);
    BlockState getState();
}
