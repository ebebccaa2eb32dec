/*
 * Draws in-world previews each frame, after translucent blocks, for the main-hand item: a
 * selection box for a structure selector whose tag has Pos1, and a block preview of the named
 * structure at its stored rotation for a structure spawner whose tag has StructureName. Both
 * checks read the same tag, and the drawing itself is left to RenderBoxUtils and
 * RenderBlocksUtils.
 */
package com.drameto.star.prefab.event;

import com.drameto.star.prefab.Prefab;
import com.drameto.star.prefab.item.StructureSelectorItem;
import com.drameto.star.prefab.item.StructureSpawnerItem;
import com.drameto.star.prefab.utils.RenderBlocksUtils;
import com.drameto.star.prefab.utils.RenderBoxUtils;
import com.drameto.star.prefab.utils.TagUtils;

import net.minecraft.client.Minecraft;
import net.minecraft.world.level.block.Rotation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 客户端选择渲染器，用于在游戏中渲染结构选择框和预览
 */
@OnlyIn(Dist.CLIENT)
@Mod.EventBusSubscriber(modid = Prefab.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class ClientSelectionRenderer {
    private static final Logger LOGGER = LoggerFactory.getLogger(ClientSelectionRenderer.class);
    
    /**
     * 渲染事件处理器，负责渲染结构选择框和结构预览
     * @param event 渲染关卡阶段事件
     */
    @SubscribeEvent
    public static void onRenderLevel(RenderLevelStageEvent event) {
        // 仅在特定渲染阶段执行
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS) return;

        final var minecraft = Minecraft.m_91087_();
        final var player = minecraft.f_91074_;

        // 确保世界和玩家存在
        if (minecraft.f_91073_ == null || player == null) return;

        // 获取玩家手持物品
        var heldItem = player.m_21205_();
        var nbt = heldItem.m_41783_();

        // 如果手持结构选择器且已设置第一个位置，渲染选择框
        if (heldItem.m_41720_() instanceof StructureSelectorItem && nbt != null && nbt.m_128441_("Pos1")) {
            // The whole tag is handed over rather than extracted positions.
            RenderBoxUtils.render(minecraft, event, nbt);
        }

        // 如果手持结构生成器且已选择结构，渲染结构预览
        if (heldItem.m_41720_() instanceof StructureSpawnerItem && nbt != null && nbt.m_128441_("StructureName")) {
            // Only the structure name and the rotation from the tag are passed to the block
            // renderer.
            String structureName = nbt.m_128461_("StructureName");
            Rotation rotation = TagUtils.getRotation(nbt);
            RenderBlocksUtils.render(minecraft, event, structureName, rotation);
        }
    }
}
