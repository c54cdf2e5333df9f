// Paper API stand-in.
package org.bukkit.event.entity;
import org.bukkit.entity.*;
public class EntityPickupItemEvent extends CancellableEntityEvent {
    private Item item;
    /**
     * remaining is dropped, unlike Paper's getRemaining.
     */
    public EntityPickupItemEvent(LivingEntity entity, Item item, int remaining) { super(entity); this.item = item; }
    public Item getItem() { return item; }
}
