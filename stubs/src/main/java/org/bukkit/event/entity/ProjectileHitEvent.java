// Paper API stand-in.
package org.bukkit.event.entity;
import org.bukkit.block.*;
import org.bukkit.entity.*;
public class ProjectileHitEvent extends CancellableEntityEvent {
    /**
     * Hit entity, block and face are dropped, unlike Paper's getters.
     */
    public ProjectileHitEvent(Projectile projectile, Entity hitEntity, Block hitBlock, BlockFace hitFace) { super(projectile); }
}
