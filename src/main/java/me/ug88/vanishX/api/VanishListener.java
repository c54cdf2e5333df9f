package me.ug88.vanishX.api;

import org.bukkit.entity.Player;

public interface VanishListener {

    /** Called after the player's vanish state has changed. */
    void onVanishStateChange(Player player, boolean vanished);
}
