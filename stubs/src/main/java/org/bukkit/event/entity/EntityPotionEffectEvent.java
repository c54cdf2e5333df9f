// Stand-in for Paper's API.
package org.bukkit.event.entity;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.potion.PotionEffect;

public class EntityPotionEffectEvent extends EntityEvent implements Cancellable {
    private boolean cancel;
    public boolean isCancelled() { return cancel; }
    public void setCancelled(boolean cancel) { this.cancel = cancel; }
    private final Cause cause;
    private final Action action;

    public EntityPotionEffectEvent(LivingEntity livingEntity, PotionEffect oldEffect, PotionEffect newEffect, Cause cause, Action action, boolean override) {
        super(livingEntity);
        this.cause = cause;
        this.action = action;
    }

    public Cause getCause() { return cause; }
    public Action getAction() { return action; }

    public enum Action { ADDED, CHANGED, CLEARED, REMOVED }

    public enum Cause { AREA_EFFECT_CLOUD, COMMAND, PLUGIN, POTION_SPLASH }
}
