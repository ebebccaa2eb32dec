// Stand-in for Minecraft's Button: a click runs its OnPress.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class Button extends AbstractWidget {
    protected final OnPress f_93717_;

    protected Button(int x, int y, int w, int h, Component message, OnPress onPress) {
        super(x, y, w, h, message);
        f_93717_ = onPress;
    }

    /** builder */
    public static Builder m_253074_(Component message, OnPress onPress) {
        return new Builder(message, onPress);
    }

    /** onPress */
    public void m_5691_() {
        f_93717_.m_93750_(this);
    }

    public void m_5716_(double mx, double my) {
        m_5691_();
    }

    protected void m_87963_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // Only the centred label is recorded; Minecraft's Button also draws its textured
        // background.
        g.m_280653_(Minecraft.m_91087_().f_91062_, m_6035_(), m_252754_() + f_93618_ / 2, m_252907_() + (f_93619_ - 8) / 2, f_93623_ ? 0xFFFFFF : 0xA0A0A0);
    }

    public interface OnPress {
        void m_93750_(Button button);
    }

    public static class Builder {
        private final Component message;
        private final OnPress onPress;
        private int x, y, width = 150, height = 20;

        Builder(Component message, OnPress onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        /** pos */
        public Builder m_252794_(int x, int y) {
            this.x = x;
            this.y = y;
            return this;
        }

        /** size */
        public Builder m_253046_(int w, int h) {
            width = w;
            height = h;
            return this;
        }

        /** bounds */
        public Builder m_252987_(int x, int y, int w, int h) {
            return m_252794_(x, y).m_253046_(w, h);
        }

        /** build */
        public Button m_253136_() {
            return new Button(x, y, width, height, message, onPress);
        }
    }
}
