// Paper API stand-in.
package org.bukkit.entity;
import org.bukkit.*;
public interface LivingEntity extends Damageable {
    Location getEyeLocation();
}
