// Paper API stand-in.
package org.bukkit.entity;
public interface Mob extends LivingEntity {
    LivingEntity getTarget();
    void setTarget(LivingEntity target);
}
