// Paper API stand-in.
package org.bukkit;
import java.util.regex.*;
public enum ChatColor {
    /**
     * No constants, unlike Bukkit's colour values.
     */
    ;
    public static final char COLOR_CHAR = '\u00A7';
    public static String stripColor(String input) { return input == null ? null : input.replaceAll("(?i)" + COLOR_CHAR + "[0-9A-FK-ORX]", ""); }
    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        return Pattern.compile("(?i)" + Pattern.quote("" + altColorChar) + "([0-9A-FK-ORX])").matcher(textToTranslate).replaceAll(m -> COLOR_CHAR + m.group(1).toLowerCase());
    }
}
