// Stand-in for Paper's API.
package org.bukkit.entity;
public enum EntityType { ITEM, EXPERIENCE_ORB, ITEM_FRAME, ZOMBIE, PLAYER }
