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

    public enum Type {
        KEYSYM, SCANCODE, MOUSE;

        /** getOrCreate */
        public Key m_84895_(int value) {
            return new Key(this, value);
        }
    }

    /** A key or mouse button. */
    public static final class Key {
        private final Type type;
        private final int value;

        Key(Type type, int value) {
            this.type = type;
            this.value = value;
        }

        /** getType */
        public Type m_84868_() {
            return type;
        }

        /** getValue */
        public int m_84873_() {
            return value;
        }
    }
}
