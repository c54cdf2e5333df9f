// Stand-in for Paper's API.
package org.bukkit.event.entity;
import org.bukkit.block.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
public class ProjectileHitEvent extends EntityEvent implements Cancellable {
    private boolean cancel;
    public boolean isCancelled() { return cancel; }
    public void setCancelled(boolean c) { cancel = c; }
    public ProjectileHitEvent(Projectile projectile, Entity hitEntity, Block hitBlock, BlockFace hitFace) { super(projectile); }
}
