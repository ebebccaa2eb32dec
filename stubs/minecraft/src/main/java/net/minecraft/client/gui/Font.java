// Stand-in for Minecraft's Font: every character is 6 pixels wide, lines 9 high.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Font {
    /** lineHeight */
    public final int f_92710_ = 9;

    /** width */
    public int m_92852_(Component text) {
        return m_92895_(text.getString());
    }

    /** width */
    public int m_92895_(String text) {
        return text.length() * 6;
    }
}
