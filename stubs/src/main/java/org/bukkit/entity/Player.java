// Paper API stand-in.
package org.bukkit.entity;
import org.bukkit.*;
import org.bukkit.block.data.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.messaging.*;
public interface Player extends HumanEntity, OfflinePlayer, PluginMessageRecipient {
    String getDisplayName();
    boolean performCommand(String command);
    void hidePlayer(Plugin plugin, Player player);
    void showPlayer(Plugin plugin, Player player);
    boolean canSee(Player player);
    void updateInventory();
    void sendBlockChange(Location loc, BlockData block);
    void sendBlockChange(Location loc, Material material, byte data);
}
