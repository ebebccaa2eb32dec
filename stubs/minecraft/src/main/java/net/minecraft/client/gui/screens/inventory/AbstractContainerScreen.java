// Stand-in for Minecraft's AbstractContainerScreen: a screen over a menu, centred, labels drawn
// relative to its corner.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.MenuAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen implements MenuAccess<T> {
    /** imageWidth, imageHeight */
    protected int f_97726_ = 176, f_97727_ = 166;
    /** titleLabelX, titleLabelY */
    protected int f_97728_ = 8, f_97729_ = 6;
    /** leftPos, topPos */
    protected int f_97735_, f_97736_;
    /** menu */
    protected final T f_97732_;
    protected final Inventory playerInventory;

    public AbstractContainerScreen(T menu, Inventory inventory, Component title) {
        super(title);
        f_97732_ = menu;
        playerInventory = inventory;
    }

    public T m_6262_() {
        return f_97732_;
    }

    protected void m_7856_() {
        f_97735_ = (f_96543_ - f_97726_) / 2;
        f_97736_ = (f_96544_ - f_97727_) / 2;
    }

    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        m_7286_(g, partialTick, mouseX, mouseY);
        super.m_88315_(g, mouseX, mouseY, partialTick);
        g.m_280168_().m_85836_();
        g.m_280168_().m_252880_(f_97735_, f_97736_, 0);
        m_280003_(g, mouseX, mouseY);
        g.m_280168_().m_85849_();
    }

    /** renderBg */
    protected abstract void m_7286_(GuiGraphics g, float partialTick, int mouseX, int mouseY);

    /** renderLabels */
    protected void m_280003_(GuiGraphics g, int mouseX, int mouseY) {
        g.m_280614_(f_96547_, f_96539_, f_97728_, f_97729_, 0x404040, false);
    }

    /** keyPressed: a key the screen and its widgets leave closes the screen when it is the inventory key (E) */
    public boolean m_7933_(int key, int scanCode, int modifiers) {
        if (super.m_7933_(key, scanCode, modifiers)) return true;
        if (key != 69) return false;
        m_7379_();
        return true;
    }

    public boolean m_7043_() {
        return false;
    }

    /** onClose: the player's container closes, on the server too */
    public void m_7379_() {
        f_96541_.f_91074_.m_6915_();
        super.m_7379_();
    }
}
