/*
 * Decides once, when the class loads, whether the minimap interface can be loaded, and keeps that
 * answer for all later calls.
 */
package com.drameto.star.naturecompassxaero.mods;

public class SupportMods {

    private static boolean hasXaeroMinimap = false;

    static {
        try {
            Class.forName("xaero.common.IXaeroMinimap");
            hasXaeroMinimap = true;
        } catch (ClassNotFoundException e) {
            hasXaeroMinimap = false;
        }
    }

    public static boolean hasXaeroMinimap() {
        return hasXaeroMinimap;
    }

}
