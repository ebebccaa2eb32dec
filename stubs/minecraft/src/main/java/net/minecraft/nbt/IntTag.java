// Stand-in for Minecraft's IntTag.
package net.minecraft.nbt;

public class IntTag extends NumericTag {
    private IntTag(int value) {
        super(TAG_INT, value);
    }

    /** valueOf */
    public static IntTag m_128679_(int value) {
        // This always makes a new tag, while Minecraft reuses cached tags for small values.
        return new IntTag(value);
    }
}
