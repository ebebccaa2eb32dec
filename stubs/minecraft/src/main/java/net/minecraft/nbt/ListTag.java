// Stand-in for Minecraft's ListTag: a list of tags of one type.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();
    private byte type = TAG_END;

    static ListTag readBody(DataInput in, NbtAccounter accounter) throws IOException {
        ListTag tag = new ListTag();
        byte type = in.readByte();
        int n = in.readInt();
        for (int i = 0; i < n; i++) tag.add(Tag.read(type, in, accounter));
        tag.type = type;
        return tag;
    }

    public byte m_7060_() {
        return TAG_LIST;
    }

    /** getElementType */
    public int m_7264_() {
        return type;
    }

    public void write(DataOutput out) throws IOException {
        out.writeByte(list.isEmpty() ? TAG_END : type);
        out.writeInt(list.size());
        for (Tag t : list) t.write(out);
    }

    public Tag m_6426_() {
        ListTag copy = new ListTag();
        for (Tag t : list) copy.add(t.m_6426_());
        return copy;
    }

    public Tag get(int i) {
        return list.get(i);
    }

    public int size() {
        return list.size();
    }

    /**
     * This stub does no element-type check here, unlike its own add and Minecraft's set, which
     * refuse a tag of another type.
     */
    public Tag set(int i, Tag t) {
        return list.set(i, t);
    }

    public void add(int i, Tag t) {
        if (type != TAG_END && t.m_7060_() != type) throw new UnsupportedOperationException("Trying to add tag of type " + t.m_7060_() + " to list of " + type);
        type = t.m_7060_();
        list.add(i, t);
    }

    public Tag remove(int i) {
        // The element type stays set after the last element is removed, so an emptied list still
        // refuses other types; Minecraft resets it.
        return list.remove(i);
    }

    /** getCompound */
    public CompoundTag m_128728_(int i) {
        return i >= 0 && i < size() && get(i) instanceof CompoundTag c ? c : new CompoundTag();
    }

    /** getInt */
    public int m_128763_(int i) {
        return i >= 0 && i < size() && get(i) instanceof IntTag t ? t.m_7047_() : 0;
    }

    /** getDouble */
    public double m_128772_(int i) {
        return i >= 0 && i < size() && get(i) instanceof NumericTag t ? t.value.doubleValue() : 0;
    }

    public String toString() {
        return list.toString();
    }
}
