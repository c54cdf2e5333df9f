// Paper API stand-in.
package org.bukkit.event.entity;
import java.util.*;
import org.bukkit.entity.*;
public class AreaEffectCloudApplyEvent extends CancellableEntityEvent {
    private List<LivingEntity> affectedEntities;
    public AreaEffectCloudApplyEvent(AreaEffectCloud entity, List<LivingEntity> affectedEntities) { super(entity); this.affectedEntities = affectedEntities; }
    public List<LivingEntity> getAffectedEntities() { return affectedEntities; }
}
