/*
 * Keeps a single HudTextBuilder in a static field and draws its lines on every GUI render event.
 * show replaces whatever was shown before, and disable clears it. Nothing is queued, and nothing
 * in this class removes a message after a set time.
 */
package com.drameto.star.nsprefab.event;

import com.drameto.star.nsprefab.NSPrefab;
import com.drameto.star.nsprefab.builder.HudTextBuilder;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Shows the one builder last given, centred line by line from the top, until disabled.
 */
@Mod.EventBusSubscriber(modid = NSPrefab.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class HudOverlayRenderer {
    /**
     * Written by show and disable, read each frame; null means nothing is shown.
     */
    private static HudTextBuilder instance;

    public static void show(HudTextBuilder message) {
        instance = message;
    }

    public static void disable() {
        instance = null;
    }

    @SubscribeEvent
    public static void onRenderGuiOverlay(RenderGuiEvent event) {
        if (instance == null || instance.messages.isEmpty()) return;
        Minecraft mc = Minecraft.m_91087_();
        // Without a player the message is dropped rather than shown later.
        if (mc.f_91074_ == null) {
            instance = null;
            return;
        }
        var g = event.getGuiGraphics();
        for (int i = 0; i < instance.messages.size(); i++) {
            Component line = instance.messages.get(i);
            // Each line is centred on its own width. With 320 from m_280182_ and a 100-wide line,
            // x is 110. Lines sit 9 apart from y 10, so three lines are drawn at 10, 19 and 28.
            g.m_280614_(mc.f_91062_, line, (g.m_280182_() - mc.f_91062_.m_92852_(line)) / 2, 10 + i * 9, instance.textColor, true);
        }
    }
}
