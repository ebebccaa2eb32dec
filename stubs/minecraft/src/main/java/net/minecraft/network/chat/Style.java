// Stand-in for Minecraft's Style: the colour and formats of a text.
package net.minecraft.network.chat;

import java.util.EnumSet;
import java.util.Set;

import net.minecraft.ChatFormatting;

public class Style {
    public static final Style f_131099_ = new Style(null, EnumSet.noneOf(ChatFormatting.class));
    private final ChatFormatting color;
    private final Set<ChatFormatting> formats;

    private Style(ChatFormatting color, Set<ChatFormatting> formats) {
        this.color = color;
        this.formats = formats;
    }

    /** applyFormat */
    public Style m_131157_(ChatFormatting f) {
        // The game's applyFormat turns RESET into the empty style, but nothing here clears the
        // style for RESET.
        if (f.m_126664_()) return new Style(f, formats);
        Set<ChatFormatting> s = EnumSet.noneOf(ChatFormatting.class);
        s.addAll(formats);
        s.add(f);
        return new Style(color, s);
    }

    /** the colour formatting, or null */
    public ChatFormatting getColorFormatting() {
        return color;
    }

    public boolean has(ChatFormatting f) {
        return color == f || formats.contains(f);
    }

    public String toString() {
        return "Style{color=" + color + ", formats=" + formats + "}";
    }

    /** withUnderlined */
    public Style m_131162_(Boolean underlined) {
        Set<ChatFormatting> s = EnumSet.noneOf(ChatFormatting.class);
        s.addAll(formats);
        if (Boolean.TRUE.equals(underlined)) s.add(ChatFormatting.UNDERLINE);
        else s.remove(ChatFormatting.UNDERLINE);
        return new Style(color, s);
    }
}
