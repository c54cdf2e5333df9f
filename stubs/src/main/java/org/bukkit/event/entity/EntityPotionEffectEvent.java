// Paper API stand-in.
package org.bukkit.event.entity;
import org.bukkit.entity.*;
import org.bukkit.potion.*;
public class EntityPotionEffectEvent extends CancellableEntityEvent {
    private final Cause cause;
    private final Action action;
    /**
     * The effects and override are dropped; Paper exposes them.
     */
    public EntityPotionEffectEvent(LivingEntity livingEntity, PotionEffect oldEffect, PotionEffect newEffect, Cause cause, Action action, boolean override) {
        super(livingEntity);
        this.cause = cause;
        this.action = action;
    }
    public Cause getCause() { return cause; }
    public Action getAction() { return action; }
    public enum Action { ADDED, CHANGED, CLEARED, REMOVED }
    public enum Cause { AREA_EFFECT_CLOUD, COMMAND, MILK, PLUGIN, POTION_SPLASH }
}
