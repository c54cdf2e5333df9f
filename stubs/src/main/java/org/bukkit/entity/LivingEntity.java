// Stand-in for Paper's API.
package org.bukkit.entity;
import org.bukkit.*;
public interface LivingEntity extends Damageable {
    Location getEyeLocation();
}
