package me.ug88.vanishX.api;

import me.ug88.vanishX.core.VanishCore;

/** Hands the core to other plug-ins; null while VanishX is disabled. */
public final class VanishProvider {

    private static VanishCore api;

    private VanishProvider() {}

    public static void setAPI(VanishCore core) {
        api = core;
    }

    public static VanishCore getAPI() {
        return api;
    }
}
