// Stand-in for Paper's API: no member is used, so events carry null.
package org.bukkit.potion;

public class PotionEffect {
    private PotionEffect() {}
}
