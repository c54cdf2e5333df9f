// PlaceholderAPI stand-in.
package me.clip.placeholderapi;
import java.util.*;
import java.util.regex.*;
import me.clip.placeholderapi.expansion.*;
import org.bukkit.*;
public final class PlaceholderAPI {
    private static final Map<String, PlaceholderExpansion> EXPANSIONS = new HashMap<>();
    private PlaceholderAPI() {}
    // Plumbing for PlaceholderExpansion.register().
    public static boolean registerExpansion(PlaceholderExpansion expansion) {
        EXPANSIONS.put(expansion.getIdentifier().toLowerCase(), expansion);
        return true;
    }
    // %identifier_params%; unknown ones stay as written.
    public static String setPlaceholders(OfflinePlayer player, String text) {
        return Pattern.compile("%([^%_]+)_([^%]*)%").matcher(text).replaceAll(m -> {
            PlaceholderExpansion e = EXPANSIONS.get(m.group(1).toLowerCase());
            String value = e == null ? null : e.onRequest(player, m.group(2));
            return Matcher.quoteReplacement(value == null ? m.group() : value);
        });
    }
}
