// Stand-in for Paper's API.
package org.bukkit.entity;

import org.bukkit.*;
import org.bukkit.block.data.BlockData;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.messaging.PluginMessageRecipient;

public interface Player extends HumanEntity, OfflinePlayer, PluginMessageRecipient {
    @Deprecated
    String getDisplayName();
    boolean performCommand(String command);
    void hidePlayer(Plugin plugin, Player player);
    void showPlayer(Plugin plugin, Player player);
    boolean canSee(Player player);
    void updateInventory();
    void sendBlockChange(Location loc, BlockData block);
    @Deprecated
    void sendBlockChange(Location loc, Material material, byte data);
}
