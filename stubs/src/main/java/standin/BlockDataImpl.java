// Stand-in for Paper's server: block data, which here is the material alone.
package standin;

import org.bukkit.Material;
import org.bukkit.block.data.BlockData;

public record BlockDataImpl(Material material) implements BlockData {
    public Material getMaterial() { return material; }
    public BlockData clone() { return this; }
}
