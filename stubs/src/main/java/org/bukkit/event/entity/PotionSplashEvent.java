// Paper API stand-in: as in Paper, getAffectedEntities() is a copy.
package org.bukkit.event.entity;
import java.util.*;
import org.bukkit.block.*;
import org.bukkit.entity.*;
public class PotionSplashEvent extends ProjectileHitEvent {
    private final Map<LivingEntity, Double> affectedEntities;
    public PotionSplashEvent(ThrownPotion potion, Entity hitEntity, Block hitBlock, BlockFace hitFace, Map<LivingEntity, Double> affectedEntities) {
        super(potion, hitEntity, hitBlock, hitFace);
        this.affectedEntities = affectedEntities;
    }
    public Collection<LivingEntity> getAffectedEntities() { return new ArrayList<>(affectedEntities.keySet()); }
    public void setIntensity(LivingEntity entity, double intensity) {
        // Unlike Paper, a null entity is not refused here; Paper throws IllegalArgumentException.
        if (intensity <= 0) affectedEntities.remove(entity);
        else affectedEntities.put(entity, Math.min(intensity, 1));
    }
}
