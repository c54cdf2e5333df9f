// Paper API stand-in.
package org.bukkit.event.player;
import org.bukkit.entity.*;
import org.bukkit.inventory.*;
import org.bukkit.util.*;
public class PlayerInteractAtEntityEvent extends PlayerInteractEntityEvent {
    /**
     * position is dropped, unlike Paper's getClickedPosition.
     */
    public PlayerInteractAtEntityEvent(Player who, Entity clickedEntity, Vector position, EquipmentSlot hand) { super(who, clickedEntity, hand); }
}
