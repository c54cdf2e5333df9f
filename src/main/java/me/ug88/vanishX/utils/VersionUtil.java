package me.ug88.vanishX.utils;

import org.bukkit.Bukkit;

/** Read on each call, so nothing is cached from a server that has gone. */
public class VersionUtil {

    public static int getMajorVersion() {
        return part(0);
    }

    public static int getMinorVersion() {
        return part(1);
    }

    /** "1.21.x" for any 1.21 release. */
    public static String getVersionRange() {
        return getMajorVersion() + "." + getMinorVersion() + ".x";
    }

    /** True before 1.13, the release that flattened materials and block data. */
    public static boolean isLegacy() {
        return getMajorVersion() == 1 && getMinorVersion() < 13;
    }

    // "1.21.4-R0.1-SNAPSHOT": part 0 is 1, part 1 is 21; a missing part is 0.
    private static int part(int index) {
        String[] parts = Bukkit.getBukkitVersion().split("-")[0].split("\\.");
        return index < parts.length ? Integer.parseInt(parts[index]) : 0;
    }
}
