// Stand-in for Minecraft's RandomSource: only handed on; nothing the parts call draws from it.
package net.minecraft.util;

public class RandomSource {
    /** create */
    public static RandomSource m_216327_() {
        return new RandomSource();
    }
}
