// Stand-in for Minecraft's Screen: its widgets, focus and the input it passes on to them.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public abstract class Screen implements Renderable, GuiEventListener {
    protected final Component f_96539_;
    protected Minecraft f_96541_;
    protected Font f_96547_;
    public int f_96543_, f_96544_;
    private final List<GuiEventListener> children = new ArrayList<>();
    private final List<Renderable> renderables = new ArrayList<>();
    private GuiEventListener focused;
    private boolean dragging;

    protected Screen(Component title) {
        f_96539_ = title;
    }

    /** init: called by the game when the screen opens or the window changes size */
    public final void m_6575_(Minecraft mc, int width, int height) {
        f_96541_ = mc;
        f_96547_ = mc.f_91062_;
        f_96543_ = width;
        f_96544_ = height;
        m_169413_();
        focused = null;
        m_7856_();
    }

    /** init */
    protected void m_7856_() {
    }

    /** clearWidgets */
    protected void m_169413_() {
        children.clear();
        renderables.clear();
    }

    /** addRenderableWidget */
    protected <T extends GuiEventListener & Renderable> T m_142416_(T w) {
        renderables.add(w);
        children.add(w);
        return w;
    }

    /** setInitialFocus */
    protected void m_264313_(GuiEventListener w) {
        m_7522_(w);
    }

    /** setFocused */
    public void m_7522_(GuiEventListener w) {
        if (focused != null) focused.m_93692_(false);
        focused = w;
        if (w != null) w.m_93692_(true);
    }

    public void m_93692_(boolean f) {
    }

    public boolean m_93696_() {
        return true;
    }

    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        for (Renderable r : new ArrayList<>(renderables)) r.m_88315_(g, mouseX, mouseY, partialTick);
    }

    /** renderBackground */
    public void m_280273_(GuiGraphics g) {
    }

    public boolean m_6375_(double x, double y, int button) {
        for (GuiEventListener c : new ArrayList<>(children)) {
            if (c.m_6375_(x, y, button)) {
                m_7522_(c);
                if (button == 0) dragging = true;
                return true;
            }
        }
        return false;
    }

    public boolean m_6348_(double x, double y, int button) {
        dragging = false;
        // This stub passes the release to the focused element wherever the mouse is, while
        // Minecraft's Screen passes it to the child under the mouse.
        return focused != null && focused.m_6348_(x, y, button);
    }

    public boolean m_7979_(double x, double y, int button, double dx, double dy) {
        return focused != null && dragging && focused.m_7979_(x, y, button, dx, dy);
    }

    public boolean m_6050_(double x, double y, double delta) {
        for (GuiEventListener c : new ArrayList<>(children)) if (c.m_5953_(x, y) && c.m_6050_(x, y, delta)) return true;
        return false;
    }

    public boolean m_7933_(int key, int scanCode, int modifiers) {
        if (key == 256 && m_6913_()) {
            m_7379_();
            return true;
        }
        // Keys the focused element does not take end here; Minecraft's Screen then moves focus
        // with Tab and the arrow keys.
        return focused != null && focused.m_7933_(key, scanCode, modifiers);
    }

    public boolean m_5534_(char c, int modifiers) {
        return focused != null && focused.m_5534_(c, modifiers);
    }

    /** shouldCloseOnEsc */
    public boolean m_6913_() {
        return true;
    }

    /** onClose */
    public void m_7379_() {
        f_96541_.m_91152_(null);
    }

    /** removed */
    public void m_7861_() {
    }

    /** tick */
    public void m_86600_() {
    }

    /** isPauseScreen */
    public boolean m_7043_() {
        return true;
    }
}
