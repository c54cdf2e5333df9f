// Paper API stand-in.
package org.bukkit.entity;
public interface Hanging extends Entity {
}
