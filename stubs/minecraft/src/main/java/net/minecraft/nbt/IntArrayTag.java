// Stand-in for Minecraft's IntArrayTag.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

public class IntArrayTag implements Tag {
    final int[] data;

    public IntArrayTag(int[] data) {
        this.data = data;
    }

    public byte m_7060_() {
        return TAG_INT_ARRAY;
    }

    public void write(DataOutput out) throws IOException {
        out.writeInt(data.length);
        for (int i : data) out.writeInt(i);
    }

    public Tag m_6426_() {
        return new IntArrayTag(data.clone());
    }

    public boolean equals(Object o) {
        return o instanceof IntArrayTag t && Arrays.equals(t.data, data);
    }

    public int hashCode() {
        return Arrays.hashCode(data);
    }

    public String toString() {
        // This prints as Java's array text, not as Minecraft's [I;...] form.
        return Arrays.toString(data);
    }
}
