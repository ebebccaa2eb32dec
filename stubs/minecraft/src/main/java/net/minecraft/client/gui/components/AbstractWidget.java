// Stand-in for Minecraft's AbstractWidget: a box on screen that takes clicks.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget implements Renderable, GuiEventListener {
    /** width, height */
    protected int f_93618_, f_93619_;
    private int x, y;
    private Component message;
    private boolean focused;
    /** active, visible */
    public boolean f_93623_ = true, f_93624_ = true;

    public AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        f_93618_ = width;
        f_93619_ = height;
        this.message = message;
    }

    public int m_252754_() {
        return x;
    }

    public int m_252907_() {
        return y;
    }

    /** setMessage */
    public void m_93666_(Component c) {
        message = c;
    }

    /** getMessage */
    public Component m_6035_() {
        return message;
    }

    public void m_93692_(boolean f) {
        focused = f;
    }

    public boolean m_93696_() {
        return focused;
    }

    public boolean m_5953_(double mx, double my) {
        return f_93623_ && f_93624_ && mx >= x && my >= y && mx < x + f_93618_ && my < y + f_93619_;
    }

    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // This stub sets no hover state before renderWidget, unlike Minecraft's AbstractWidget,
        // which updates isHovered from the mouse position first.
        if (f_93624_) m_87963_(g, mouseX, mouseY, partialTick);
    }

    /** renderWidget */
    protected abstract void m_87963_(GuiGraphics g, int mouseX, int mouseY, float partialTick);

    public boolean m_6375_(double mx, double my, int button) {
        if (button != 0 || !m_5953_(mx, my)) return false;
        // No click sound is played before onClick here, unlike Minecraft, which plays one through
        // the sound manager.
        m_5716_(mx, my);
        return true;
    }

    public boolean m_6348_(double mx, double my, int button) {
        if (button != 0) return false;
        m_7691_(mx, my);
        return true;
    }

    public boolean m_7979_(double mx, double my, int button, double dx, double dy) {
        if (button != 0) return false;
        m_7212_(mx, my, dx, dy);
        return true;
    }

    /** onClick */
    public void m_5716_(double mx, double my) {
    }

    /** onRelease */
    public void m_7691_(double mx, double my) {
    }

    /** onDrag */
    protected void m_7212_(double mx, double my, double dx, double dy) {
    }
}
