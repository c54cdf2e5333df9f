// Paper API stand-in.
package org.bukkit.event.player;
import org.bukkit.*;
import org.bukkit.entity.*;
public class PlayerRespawnEvent extends PlayerEvent {
    /**
     * Location and bed flag are dropped, unlike Paper.
     */
    public PlayerRespawnEvent(Player respawnPlayer, Location respawnLocation, boolean isBedSpawn) {
        super(respawnPlayer);
    }
}
