// Stand-in for Minecraft's FriendlyByteBuf: a growable byte buffer with the game's value writers.
package net.minecraft.network;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;

public class FriendlyByteBuf {
    private byte[] data = new byte[64];
    private int writer, reader;

    private interface Writer {
        void write(DataOutputStream out) throws IOException;
    }

    private void put(Writer w) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            w.write(out);
            byte[] b = bytes.toByteArray();
            if (writer + b.length > data.length) data = Arrays.copyOf(data, Math.max(data.length * 2, writer + b.length));
            System.arraycopy(b, 0, data, writer, b.length);
            writer += b.length;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void need(int n) {
        if (reader + n > writer) throw new IndexOutOfBoundsException("readerIndex(" + reader + ") + length(" + n + ") exceeds writerIndex(" + writer + ")");
    }

    public int readableBytes() {
        return writer - reader;
    }

    public FriendlyByteBuf writeByte(int v) {
        put(o -> o.writeByte(v));
        return this;
    }

    public byte readByte() {
        need(1);
        return data[reader++];
    }

    public FriendlyByteBuf writeBoolean(boolean v) {
        return writeByte(v ? 1 : 0);
    }

    public boolean readBoolean() {
        return readByte() != 0;
    }

    public FriendlyByteBuf writeInt(int v) {
        put(o -> o.writeInt(v));
        return this;
    }

    public int readInt() {
        need(4);
        int v = ((data[reader] & 0xFF) << 24) | ((data[reader + 1] & 0xFF) << 16) | ((data[reader + 2] & 0xFF) << 8) | (data[reader + 3] & 0xFF);
        reader += 4;
        return v;
    }

    public FriendlyByteBuf writeLong(long v) {
        writeInt((int) (v >> 32));
        return writeInt((int) v);
    }

    public long readLong() {
        return ((long) readInt() << 32) | (readInt() & 0xFFFFFFFFL);
    }

    public FriendlyByteBuf writeDouble(double v) {
        return writeLong(Double.doubleToLongBits(v));
    }

    public double readDouble() {
        return Double.longBitsToDouble(readLong());
    }

    /** writeVarInt */
    public FriendlyByteBuf m_130130_(int v) {
        while ((v & -128) != 0) {
            writeByte(v & 127 | 128);
            v >>>= 7;
        }
        return writeByte(v);
    }

    /** readVarInt */
    public int m_130242_() {
        int v = 0, shift = 0;
        byte b;
        do {
            b = readByte();
            v |= (b & 127) << shift;
            shift += 7;
            if (shift > 35) throw new RuntimeException("VarInt too big");
        } while ((b & 128) != 0);
        return v;
    }

    /** writeUtf */
    public FriendlyByteBuf m_130070_(String s) {
        return m_130072_(s, 32767);
    }

    /** writeUtf with a limit */
    public FriendlyByteBuf m_130072_(String s, int max) {
        // Only the character count is checked, and the error is IllegalArgumentException; the
        // game's writer also limits the encoded bytes to three times max and throws
        // EncoderException.
        if (s.length() > max) throw new IllegalArgumentException("String too big (was " + s.length() + " characters, max " + max + ")");
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        m_130130_(b.length);
        put(o -> o.write(b));
        return this;
    }

    /** readUtf */
    public String m_130277_() {
        return m_130136_(32767);
    }

    /** readUtf with a limit */
    public String m_130136_(int max) {
        int len = m_130242_();
        // Bad lengths throw IllegalArgumentException here, whereas the game's reader throws
        // DecoderException.
        if (len > max * 3) throw new IllegalArgumentException("The received encoded string buffer length is longer than maximum allowed (" + len + " > " + max * 3 + ")");
        need(len);
        String s = new String(data, reader, len, StandardCharsets.UTF_8);
        reader += len;
        if (s.length() > max) throw new IllegalArgumentException("The received string length is longer than maximum allowed (" + s.length() + " > " + max + ")");
        return s;
    }

    /** writeResourceLocation */
    public FriendlyByteBuf m_130085_(ResourceLocation rl) {
        return m_130070_(rl.toString());
    }

    /** readResourceLocation */
    public ResourceLocation m_130281_() {
        return new ResourceLocation(m_130136_(32767));
    }

    /** writeEnum */
    public FriendlyByteBuf m_130068_(Enum<?> e) {
        return m_130130_(e.ordinal());
    }

    /** readEnum */
    public <T extends Enum<T>> T m_130066_(Class<T> type) {
        return type.getEnumConstants()[m_130242_()];
    }

    /** writeComponent: its key or text, its arguments as text and its colour */
    public FriendlyByteBuf m_130083_(Component c) {
        // The game sends a component as JSON; this stub sends only a literal flag, the key or
        // flattened text, the arguments as plain strings and the colour name, so other formats and
        // any siblings of a translatable are lost.
        MutableComponent m = c instanceof MutableComponent mc ? mc : c.m_6881_();
        writeBoolean(m.getKey() == null);
        if (m.getKey() == null) return m_130070_(c.getString()).m_130070_(color(c));
        m_130070_(m.getKey());
        m_130130_(m.getArgs().length);
        for (Object a : m.getArgs()) m_130070_(a instanceof Component ac ? ac.getString() : String.valueOf(a));
        return m_130070_(color(c));
    }

    private static String color(Component c) {
        ChatFormatting f = c.m_7383_().getColorFormatting();
        return f == null ? "" : f.name();
    }

    /** readComponent */
    public Component m_130238_() {
        MutableComponent c;
        if (readBoolean()) {
            c = Component.m_237113_(m_130277_());
        } else {
            String key = m_130277_();
            Object[] args = new Object[m_130242_()];
            for (int i = 0; i < args.length; i++) args[i] = m_130277_();
            c = Component.m_237110_(key, args);
        }
        String color = m_130277_();
        return color.isEmpty() ? c : c.m_130940_(ChatFormatting.valueOf(color));
    }

    /** writeCollection: the count, then each element */
    public <T> void m_236828_(Collection<T> values, BiConsumer<FriendlyByteBuf, T> writer) {
        m_130130_(values.size());
        for (T v : values) writer.accept(this, v);
    }

    /** readList */
    public <T> List<T> m_236845_(Function<FriendlyByteBuf, T> reader) {
        int n = m_130242_();
        List<T> list = new ArrayList<>(n);
        for (int i = 0; i < n; i++) list.add(reader.apply(this));
        return list;
    }
}
