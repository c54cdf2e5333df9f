package me.ug88.vanishX.holders;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

/** Marks a view of another player's inventory; PlayerListener treats it as an inspection. */
public class VanishInspectInventoryHolder implements InventoryHolder {

    private final Player target;

    public VanishInspectInventoryHolder(Player target) {
        this.target = target;
    }

    @Override
    public Inventory getInventory() {
        return target.getInventory();
    }
}
