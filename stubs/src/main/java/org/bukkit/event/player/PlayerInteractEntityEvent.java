// Paper API stand-in.
package org.bukkit.event.player;
import org.bukkit.entity.*;
import org.bukkit.inventory.*;
public class PlayerInteractEntityEvent extends CancellablePlayerEvent {
    private Entity clickedEntity;
    private EquipmentSlot hand;
    public PlayerInteractEntityEvent(Player who, Entity clickedEntity, EquipmentSlot hand) { super(who); this.clickedEntity = clickedEntity; this.hand = hand; }
    public PlayerInteractEntityEvent(Player who, Entity clickedEntity) { this(who, clickedEntity, EquipmentSlot.HAND); }
    public Entity getRightClicked() { return clickedEntity; }
    public EquipmentSlot getHand() { return hand; }
}
