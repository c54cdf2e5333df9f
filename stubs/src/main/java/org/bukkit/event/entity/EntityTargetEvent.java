// Stand-in for Paper's API: a mob takes getTarget() when not cancelled.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;

public class EntityTargetEvent extends EntityEvent implements Cancellable {
    private boolean cancel;
    public boolean isCancelled() { return cancel; }
    public void setCancelled(boolean cancel) { this.cancel = cancel; }
    private Entity target;

    public EntityTargetEvent(Entity entity, Entity target, TargetReason reason) {
        super(entity);
        this.target = target;
    }

    public Entity getTarget() { return target; }
    public void setTarget(Entity target) { this.target = target; }

    public enum TargetReason { CLOSEST_PLAYER, CUSTOM }
}
