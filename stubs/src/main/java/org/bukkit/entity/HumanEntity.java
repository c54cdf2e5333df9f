// Paper API stand-in.
package org.bukkit.entity;
import org.bukkit.*;
import org.bukkit.inventory.*;
public interface HumanEntity extends LivingEntity, InventoryHolder {
    PlayerInventory getInventory();
    Inventory getEnderChest();
    InventoryView openInventory(Inventory inventory);
    InventoryView getOpenInventory();
    void closeInventory();
    ItemStack getItemOnCursor();
    GameMode getGameMode();
    void setGameMode(GameMode mode);
}
