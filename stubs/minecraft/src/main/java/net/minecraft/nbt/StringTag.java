// Stand-in for Minecraft's StringTag.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class StringTag implements Tag {
    private final String value;

    private StringTag(String value) {
        this.value = value;
    }

    /** valueOf */
    public static StringTag m_129297_(String value) {
        return new StringTag(value);
    }

    public byte m_7060_() {
        return TAG_STRING;
    }

    public void write(DataOutput out) throws IOException {
        out.writeUTF(value);
    }

    public Tag m_6426_() {
        return this;
    }

    public String m_7916_() {
        return value;
    }

    public boolean equals(Object o) {
        return o instanceof StringTag s && s.value.equals(value);
    }

    public int hashCode() {
        return value.hashCode();
    }

    public String toString() {
        // Always uses double quotes with no escaping, whereas the game escapes quotes and
        // backslashes.
        return '"' + value + '"';
    }
}
