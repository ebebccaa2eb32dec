// Stand-in for Minecraft's NBT Tag, in the real binary format.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public interface Tag {
    byte TAG_END = 0, TAG_BYTE = 1, TAG_SHORT = 2, TAG_INT = 3, TAG_LONG = 4, TAG_FLOAT = 5, TAG_DOUBLE = 6,
            TAG_STRING = 8, TAG_LIST = 9, TAG_COMPOUND = 10, TAG_INT_ARRAY = 11;

    /** getId */
    byte m_7060_();

    void write(DataOutput out) throws IOException;

    /** copy */
    Tag m_6426_();

    default String m_7916_() {
        return toString();
    }

    static Tag read(byte type, DataInput in, NbtAccounter accounter) throws IOException {
        accounter.accountBytes(8);
        switch (type) {
            case TAG_BYTE: return new NumericTag(TAG_BYTE, in.readByte());
            case TAG_SHORT: return new NumericTag(TAG_SHORT, in.readShort());
            case TAG_INT: return IntTag.m_128679_(in.readInt());
            case TAG_LONG: return new NumericTag(TAG_LONG, in.readLong());
            case TAG_FLOAT: return new NumericTag(TAG_FLOAT, in.readFloat());
            case TAG_DOUBLE: return new NumericTag(TAG_DOUBLE, in.readDouble());
            case TAG_STRING: return StringTag.m_129297_(in.readUTF());
            case TAG_LIST: return ListTag.readBody(in, accounter);
            case TAG_COMPOUND: return CompoundTag.readBody(in, accounter);
            case TAG_INT_ARRAY: {
                int[] a = new int[in.readInt()];
                accounter.accountBytes(4L * a.length);
                for (int i = 0; i < a.length; i++) a[i] = in.readInt();
                return new IntArrayTag(a);
            }
            // Byte arrays and long arrays (ids 7 and 12) end here with an exception, whereas the
            // game reads both.
            default: throw new IOException("Unsupported tag type " + type);
        }
    }
}
