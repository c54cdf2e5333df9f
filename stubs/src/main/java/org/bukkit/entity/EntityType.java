// Paper API stand-in.
package org.bukkit.entity;
public enum EntityType { ITEM, ZOMBIE, PLAYER }
