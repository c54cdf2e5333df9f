/*
 * An empty VersionAdapter; the constructor ignores the plugin it is given.
 */
package me.ug88.vanishX.version;

import me.ug88.vanishX.VanishX;

public class BaseAdapter implements VersionAdapter {

    public BaseAdapter(VanishX plugin) {
    }
}
