// Stand-in for Paper's API.
package org.bukkit.event.entity;
import java.util.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
public class AreaEffectCloudApplyEvent extends EntityEvent implements Cancellable {
    private boolean cancel;
    public boolean isCancelled() { return cancel; }
    public void setCancelled(boolean c) { cancel = c; }
    private List<LivingEntity> affectedEntities;
    public AreaEffectCloudApplyEvent(AreaEffectCloud entity, List<LivingEntity> affectedEntities) {
        super(entity);
        this.affectedEntities = affectedEntities;
    }
    public List<LivingEntity> getAffectedEntities() { return affectedEntities; }
}
