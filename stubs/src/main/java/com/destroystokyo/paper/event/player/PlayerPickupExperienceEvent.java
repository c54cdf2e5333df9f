// Paper API stand-in.
package com.destroystokyo.paper.event.player;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
public class PlayerPickupExperienceEvent extends PlayerEvent implements Cancellable {
    private boolean cancel;
    public boolean isCancelled() { return cancel; }
    public void setCancelled(boolean c) { cancel = c; }
    /**
     * The orb is dropped here; Paper keeps it.
     */
    public PlayerPickupExperienceEvent(Player player, ExperienceOrb experienceOrb) {
        super(player);
    }
}
