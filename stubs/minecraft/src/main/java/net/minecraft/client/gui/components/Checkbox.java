// Stand-in for Minecraft's Checkbox: a click ticks or unticks it; drawn as its box and label.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class Checkbox extends AbstractWidget {
    private boolean selected;

    public Checkbox(int x, int y, int width, int height, Component message, boolean selected) {
        super(x, y, width, height, message);
        this.selected = selected;
    }

    /** onPress */
    public void m_5691_() {
        selected = !selected;
    }

    public void m_5716_(double mx, double my) {
        m_5691_();
    }

    /** selected */
    public boolean m_93840_() {
        return selected;
    }

    protected void m_87963_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // The tick is a text prefix here; Minecraft's Checkbox draws a textured box.
        g.m_280056_(Minecraft.m_91087_().f_91062_, (selected ? "[x] " : "[ ] ") + m_6035_().getString(), m_252754_(), m_252907_() + (f_93619_ - 8) / 2, 0xE0E0E0, false);
    }
}
