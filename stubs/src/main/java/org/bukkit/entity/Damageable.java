// Stand-in for Paper's API.
package org.bukkit.entity;
public interface Damageable extends Entity {
    double getHealth();
    void setHealth(double health);
}
