// Stand-in for Paper's server: a block of a world, with its type, data and (for containers) inventory.
package standin;

import org.bukkit.*;
import org.bukkit.block.*;
import org.bukkit.block.data.BlockData;

public class BlockImpl implements Block {
    private final WorldImpl world;
    private final int x, y, z;
    private BlockData data = new BlockDataImpl(Material.AIR);
    InventoryImpl inventory;

    BlockImpl(WorldImpl world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public World getWorld() { return world; }
    public int getX() { return x; }
    public int getY() { return y; }
    public int getZ() { return z; }
    public Location getLocation() { return new Location(world, x, y, z); }
    public Material getType() { return data.getMaterial(); }
    public byte getData() { return 0; }
    public BlockData getBlockData() { return data; }
    public void setType(Material type) { setType(type, true); }
    public void setType(Material type, boolean applyPhysics) { setBlockData(new BlockDataImpl(type), applyPhysics); }
    public void setBlockData(BlockData data) { setBlockData(data, true); }

    // A block that becomes something else loses its container contents.
    public void setBlockData(BlockData data, boolean applyPhysics) {
        if (data.getMaterial() != getType()) inventory = null;
        this.data = data;
    }

    public BlockState getState() { return BlockStateImpl.of(this); }
    public Block getRelative(BlockFace face) { return world.getBlockAt(x + face.getModX(), y + face.getModY(), z + face.getModZ()); }
}
