/*
 * Draws in-world overlays for the held item once per frame, after translucent terrain. A selector
 * that has Pos1 gets its selection box from RenderBoxUtils. A spawner with a structure name and a
 * preview gets its blocks from RenderBlocksUtils.
 */
package com.drameto.star.nsprefab.event;

import com.drameto.star.nsprefab.NSPrefab;
import com.drameto.star.nsprefab.item.StructureSelectorItem;
import com.drameto.star.nsprefab.item.StructureSpawnerItem;
import com.drameto.star.nsprefab.utils.RenderBlocksUtils;
import com.drameto.star.nsprefab.utils.RenderBoxUtils;
import com.drameto.star.nsprefab.utils.TagUtils;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Once a frame, after translucent terrain: the selector's box from Pos1, and the held spawner's
 * preview once it has been placed somewhere.
 */
@Mod.EventBusSubscriber(modid = NSPrefab.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class ClientSelectionRenderer {
    @SubscribeEvent
    public static void onRenderLevel(RenderLevelStageEvent event) {
        // The event fires for every stage, so without this filter the overlays would be drawn
        // several times a frame.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS) return;
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null || mc.f_91074_ == null) return;
        ItemStack held = mc.f_91074_.m_21205_();
        CompoundTag tag = held.m_41783_();
        // Both branches read this tag, so a stack without one draws nothing.
        if (tag == null) return;
        if (held.m_41720_() instanceof StructureSelectorItem && tag.m_128441_(StructureSelectorItem.TAG_POS1)) {
            RenderBoxUtils.render(mc, event, tag);
        }
        // The held stack has one item, so at most one of these two branches draws in a given
        // frame.
        if (held.m_41720_() instanceof StructureSpawnerItem && tag.m_128441_(StructureSpawnerItem.TAG_STRUCTURE_NAME) && TagUtils.hasPreview(tag)) {
            RenderBlocksUtils.render(mc, event, tag);
        }
    }
}
