/*
 * Keeps at most one HudTextBuilder, set by show and cleared by disable, and on every GUI render
 * draws its lines centred near the top of the screen in the builder's colour with a shadow. The
 * builder is held by reference, so lines added to it after show appear on the next frame.
 */
package com.drameto.star.prefab.event;

import com.drameto.star.prefab.Prefab;
import com.drameto.star.prefab.builder.HudTextBuilder;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * HUD覆盖渲染器，用于在屏幕上显示文本消息
 */
@OnlyIn(Dist.CLIENT)
@Mod.EventBusSubscriber(modid = Prefab.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class HudOverlayRenderer {
    // HUD文本构建器实例
    private static HudTextBuilder instance;

    /**
     * 显示HUD消息
     * @param message 要显示的消息构建器
     */
    public static void show(HudTextBuilder message) {
        // Replaces any earlier message; only the latest builder is shown.
        instance = message;
    }

    /**
     * 禁用HUD消息显示
     */
    public static void disable() {
        instance = null;
    }

    /**
     * 渲染GUI覆盖事件处理器
     * @param event 渲染GUI事件
     */
    @SubscribeEvent
    public static void onRenderGuiOverlay(RenderGuiEvent event) {
        // 如果没有要显示的消息，直接返回
        if (instance == null || instance.messages.isEmpty()) {
            return;
        }
        
        // 检查玩家是否存在
        Minecraft mc = Minecraft.m_91087_();
        // Without a player the message is dropped, so it does not come back when a player exists
        // again.
        if (mc.f_91074_ == null) {
            instance = null;
            return;
        }

        final var guiGraphics = event.getGuiGraphics();
        final var guiFont = mc.f_91062_;
        final int lineHeight = 9; // 行高
        final int screenWidth = guiGraphics.m_280182_(); // 屏幕宽度
        final int yOffset = 10; // 顶部偏移量

        // 逐行渲染消息
        for (int i = 0; i < instance.messages.size(); i++) {
            Component line = instance.messages.get(i);
            int textWidth = guiFont.m_92852_(line); // 计算文本宽度
            // E.g. a GUI width of 320 and a text width of 100 give x = 110; the third line (i = 2)
            // sits at y = 10 + 2 * 9 = 28.
            int x = (screenWidth - textWidth) / 2; // 水平居中
            int y = yOffset + i * lineHeight; // 计算每行Y坐标

            // 渲染文本
            guiGraphics.m_280614_(guiFont, line, x, y, instance.textColor, true);
        }
    }
}
