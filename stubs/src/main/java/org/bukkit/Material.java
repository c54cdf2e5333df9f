// Stand-in for Paper's API.
package org.bukkit;
import java.util.*;
public enum Material {
    AIR, STONE, DIRT, COBWEB, ICE, PACKED_ICE, CHEST, TRAPPED_CHEST, BARREL, ENDER_CHEST, SHULKER_BOX, OAK_DOOR,
    STONE_PRESSURE_PLATE, RED_BED, CHAIN, BARRIER, BUCKET, WATER_BUCKET, COMPASS, COMPARATOR, ENDER_EYE, ENDER_PEARL, BOOK,
    BLAZE_ROD, PAPER, LEAD, SHEARS, LIME_DYE, GRAY_DYE, DIAMOND_SWORD, DIAMOND_HELMET, DIAMOND_CHESTPLATE, DIAMOND_LEGGINGS,
    DIAMOND_BOOTS, SHIELD, GOLDEN_APPLE, EXPERIENCE_BOTTLE, SPLASH_POTION;
    public static Material matchMaterial(String name) {
        String n = name.startsWith("minecraft:") ? name.substring(10) : name;
        try {
            return valueOf(n.toUpperCase(Locale.ROOT).replaceAll("\\s+", "_").replaceAll("\\W", ""));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
