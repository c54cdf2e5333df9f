package me.ug88.vanishX.holders;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

/** Marks a view of another player's ender chest; PlayerListener treats it as an inspection. */
public class VanishInspectEnderChestHolder implements InventoryHolder {

    private final Player target;

    public VanishInspectEnderChestHolder(Player target) {
        this.target = target;
    }

    @Override
    public Inventory getInventory() {
        return target.getEnderChest();
    }
}
