// Stand-in for Minecraft's GuiGraphics: draws nothing and records the text and items it is handed
// (at their place after the pose's translation) in the current Frame.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import org.joml.Vector3f;

import standin.Frame;

public class GuiGraphics {
    private final int width, height;
    private final PoseStack pose = new PoseStack();

    public GuiGraphics(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** guiWidth */
    public int m_280182_() {
        return width;
    }

    /** pose */
    public PoseStack m_280168_() {
        return pose;
    }

    private Vector3f at(int x, int y) {
        return pose.m_85850_().m_252922_().transformPosition(new Vector3f(x, y, 0));
    }

    /** drawString */
    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        return m_280056_(font, text.getString(), x, y, color, shadow);
    }

    /** drawString */
    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        Vector3f p = at(x, y);
        // The shadow flag is ignored and only a record is added to the Frame; Minecraft's
        // GuiGraphics draws the string, with a shadow when asked.
        Frame.current().texts.add(new Frame.Text(text, Math.round(p.x), Math.round(p.y), color));
        return x + font.m_92895_(text);
    }

    /** drawString with a shadow */
    public int m_280430_(Font font, Component text, int x, int y, int color) {
        return m_280614_(font, text, x, y, color, true);
    }

    /** drawCenteredString */
    public void m_280653_(Font font, Component text, int x, int y, int color) {
        m_280614_(font, text, x - font.m_92852_(text) / 2, y, color, true);
    }

    /** fill */
    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
    }

    /** blit */
    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int w, int h) {
    }

    /** blitNineSliced */
    public void m_280260_(ResourceLocation texture, int x, int y, int w, int h, int border, int tw, int th, int u, int v) {
    }

    /** renderItem */
    public void m_280480_(ItemStack stack, int x, int y) {
        Vector3f p = at(x, y);
        Frame.current().items.add(new Frame.Item(stack, Math.round(p.x), Math.round(p.y)));
    }

    /** enableScissor: the stand-in clips nothing */
    public void m_280588_(int x1, int y1, int x2, int y2) {
    }

    /** disableScissor */
    public void m_280618_() {
    }
}
