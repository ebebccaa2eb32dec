// Stand-in for Mojang's InputConstants: key state comes from the stand-in game's held keys.
package com.mojang.blaze3d.platform;

import java.util.HashSet;
import java.util.Set;

public class InputConstants {
    /** the keys the player holds down now */
    public static final Set<Integer> HELD = new HashSet<>();

    /** isKeyDown */
    public static boolean m_84830_(long window, int key) {
        return HELD.contains(key);
    }
}
