// Paper API stand-in.
package org.bukkit;
import java.util.*;
public enum Material {
    AIR, STONE, DIRT, COBWEB, PACKED_ICE, CHEST, TRAPPED_CHEST, BARREL, ENDER_CHEST, SHULKER_BOX, OAK_DOOR, BARRIER, BUCKET,
    WATER_BUCKET, COMPASS, COMPARATOR, BOOK, LEAD, SHEARS, LIME_DYE, GRAY_DYE;
    public static Material matchMaterial(String name) {
        // A null name gives NullPointerException here, where Paper throws
        // IllegalArgumentException.
        String n = name.startsWith("minecraft:") ? name.substring(10) : name;
        try {
            return valueOf(n.toUpperCase(Locale.ROOT).replaceAll("\\s+", "_").replaceAll("\\W", ""));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
