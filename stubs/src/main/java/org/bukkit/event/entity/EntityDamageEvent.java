// Paper API stand-in.
package org.bukkit.event.entity;
import org.bukkit.entity.*;
public class EntityDamageEvent extends CancellableEntityEvent {
    /**
     * No setDamage here, unlike Bukkit.
     */
    private final double damage;
    public EntityDamageEvent(Entity damagee, DamageCause cause, double damage) { super(damagee); this.damage = damage; }
    public double getDamage() { return damage; }
    public enum DamageCause { ENTITY_ATTACK, FALL }
}
