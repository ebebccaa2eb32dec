// Stand-in for Minecraft's CompoundTag: named tags, in insertion order.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class CompoundTag implements Tag {
    /**
     * This keeps insertion order, so keys are listed and written in the order they were put, while
     * Minecraft's compound uses a HashMap with no set order.
     */
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    static CompoundTag readBody(DataInput in, NbtAccounter accounter) throws IOException {
        CompoundTag tag = new CompoundTag();
        byte type;
        // This stub charges the accounter nothing for the compound or its key names and sets no
        // nesting limit, while Minecraft charges both and stops deep nesting.
        while ((type = in.readByte()) != TAG_END) {
            String name = in.readUTF();
            tag.tags.put(name, Tag.read(type, in, accounter));
        }
        return tag;
    }

    public byte m_7060_() {
        return TAG_COMPOUND;
    }

    public void write(DataOutput out) throws IOException {
        for (Map.Entry<String, Tag> e : tags.entrySet()) {
            out.writeByte(e.getValue().m_7060_());
            out.writeUTF(e.getKey());
            e.getValue().write(out);
        }
        out.writeByte(TAG_END);
    }

    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((k, v) -> copy.tags.put(k, v.m_6426_()));
        return copy;
    }

    /** getAllKeys */
    public Set<String> m_128431_() {
        return tags.keySet();
    }

    /** put */
    public Tag m_128365_(String key, Tag value) {
        return tags.put(key, value);
    }

    /** get */
    public Tag m_128423_(String key) {
        return tags.get(key);
    }

    /** contains */
    public boolean m_128441_(String key) {
        return tags.containsKey(key);
    }

    /** contains with a type; 99 means any number */
    public boolean m_128425_(String key, int type) {
        Tag t = tags.get(key);
        if (t == null) return false;
        return t.m_7060_() == type || (type == 99 && t instanceof NumericTag);
    }

    /** remove */
    public void m_128473_(String key) {
        tags.remove(key);
    }

    public void m_128344_(String key, byte v) {
        tags.put(key, new NumericTag(TAG_BYTE, v));
    }

    public void m_128405_(String key, int v) {
        tags.put(key, IntTag.m_128679_(v));
    }

    public void m_128356_(String key, long v) {
        tags.put(key, new NumericTag(TAG_LONG, v));
    }

    public void m_128350_(String key, float v) {
        tags.put(key, new NumericTag(TAG_FLOAT, v));
    }

    public void m_128347_(String key, double v) {
        tags.put(key, new NumericTag(TAG_DOUBLE, v));
    }

    public void m_128359_(String key, String v) {
        tags.put(key, StringTag.m_129297_(v));
    }

    public void m_128379_(String key, boolean v) {
        m_128344_(key, (byte) (v ? 1 : 0));
    }

    public void m_128362_(String key, UUID id) {
        long m = id.getMostSignificantBits(), l = id.getLeastSignificantBits();
        tags.put(key, new IntArrayTag(new int[]{(int) (m >> 32), (int) m, (int) (l >> 32), (int) l}));
    }

    private Number number(String key) {
        return tags.get(key) instanceof NumericTag n ? n.value : 0;
    }

    public byte m_128445_(String key) {
        return number(key).byteValue();
    }

    public int m_128451_(String key) {
        return number(key).intValue();
    }

    public long m_128454_(String key) {
        return number(key).longValue();
    }

    public float m_128457_(String key) {
        return number(key).floatValue();
    }

    public double m_128459_(String key) {
        return number(key).doubleValue();
    }

    public boolean m_128471_(String key) {
        return m_128445_(key) != 0;
    }

    public String m_128461_(String key) {
        return tags.get(key) instanceof StringTag s ? s.m_7916_() : "";
    }

    public boolean m_128403_(String key) {
        return tags.get(key) instanceof IntArrayTag a && a.data.length == 4;
    }

    public UUID m_128342_(String key) {
        int[] a = ((IntArrayTag) tags.get(key)).data;
        return new UUID((long) a[0] << 32 | a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | a[3] & 0xFFFFFFFFL);
    }

    /** getCompound: an empty compound when missing */
    public CompoundTag m_128469_(String key) {
        return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag();
    }

    /** getList: an empty list when missing or of another element type */
    public ListTag m_128437_(String key, int type) {
        if (tags.get(key) instanceof ListTag l && (l.isEmpty() || l.m_7264_() == type)) return l;
        return new ListTag();
    }

    public boolean equals(Object o) {
        return o instanceof CompoundTag c && c.tags.equals(tags);
    }

    public int hashCode() {
        return tags.hashCode();
    }

    public String toString() {
        // This prints as a Java map with key=value pairs, not as the SNBT text Minecraft gives.
        return tags.toString();
    }
}
