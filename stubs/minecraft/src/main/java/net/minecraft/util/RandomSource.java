// Stand-in for Minecraft's RandomSource.
package net.minecraft.util;

import java.util.Random;

public class RandomSource {
    private final Random random;

    private RandomSource(long seed) {
        random = new Random(seed);
    }

    /** create */
    public static RandomSource m_216327_() {
        return new RandomSource(System.nanoTime());
    }

    public int m_188503_(int bound) {
        return random.nextInt(bound);
    }

    public float m_188501_() {
        return random.nextFloat();
    }
}
