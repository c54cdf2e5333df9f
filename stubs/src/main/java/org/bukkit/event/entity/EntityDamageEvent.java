// Stand-in for Paper's API.
package org.bukkit.event.entity;
import org.bukkit.entity.*;
import org.bukkit.event.*;
public class EntityDamageEvent extends EntityEvent implements Cancellable {
    private boolean cancel;
    public boolean isCancelled() { return cancel; }
    public void setCancelled(boolean c) { cancel = c; }
    private final double damage;
    public EntityDamageEvent(Entity damagee, DamageCause cause, double damage) {
        super(damagee);
        this.damage = damage;
    }
    public double getDamage() { return damage; }
    public enum DamageCause { ENTITY_ATTACK, FALL, CUSTOM }
}
