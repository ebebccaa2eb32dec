// Stand-in for Minecraft's EditBox: a one-line text field; typed characters go in while it has focus.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private int maxLength = 32;
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int w, int h, Component message) {
        super(x, y, w, h, message);
        this.font = font;
    }

    /** setMaxLength */
    public void m_94199_(int n) {
        maxLength = n;
        if (value.length() > n) m_94144_(value.substring(0, n));
    }

    /** setValue */
    public void m_94144_(String v) {
        value = v.length() > maxLength ? v.substring(0, maxLength) : v;
        if (responder != null) responder.accept(value);
    }

    /** getValue */
    public String m_94155_() {
        return value;
    }

    /** setResponder */
    public void m_94151_(Consumer<String> r) {
        responder = r;
    }

    public boolean m_5534_(char c, int modifiers) {
        if (!m_93696_() || !f_93624_ || c < ' ' || c == 127) return false;
        if (value.length() < maxLength) m_94144_(value + c);
        return true;
    }

    /** keys it takes while focused: Backspace edits; the rest, letters too, are left to the screen */
    public boolean m_7933_(int key, int scanCode, int modifiers) {
        if (!m_94204_() || key != 259) return false;
        if (!value.isEmpty()) m_94144_(value.substring(0, value.length() - 1));
        return true;
    }

    /** canConsumeInput: visible and focused */
    public boolean m_94204_() {
        return m_93696_() && f_93624_;
    }

    public void m_5716_(double mx, double my) {
        m_93692_(true);
    }

    protected void m_87963_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        g.m_280056_(font, value, m_252754_() + 4, m_252907_() + (f_93619_ - 8) / 2, 0xE0E0E0, true);
    }

    /** setHint: the stand-in does not draw hints */
    public void m_257771_(Component hint) {
    }
}
