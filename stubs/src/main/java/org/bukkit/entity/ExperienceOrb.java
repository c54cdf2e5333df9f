// Stand-in for Paper's API.
package org.bukkit.entity;
public interface ExperienceOrb extends Entity {
}
