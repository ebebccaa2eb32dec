package com.drameto.star.nsprefab.utils;

import com.drameto.star.nsprefab.config.ClientConfig;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderLevelStageEvent;

/**
 * Boxes in the world: the selector's, and the one around a preview.
 */
public class RenderBoxUtils {
    /**
     * The selection from Pos1 to Pos2, or to the block looked at while Pos2 is unset; skipped when
     * the corners are 100 blocks apart or more.
     */
    public static void render(Minecraft mc, RenderLevelStageEvent event, CompoundTag tag) {
        BlockPos pos1 = TagUtils.getPos(tag, "Pos1");
        BlockPos pos2 = tag.m_128441_("Pos2") ? TagUtils.getPos(tag, "Pos2")
                : mc.f_91077_ instanceof BlockHitResult hit && hit.m_6662_() == HitResult.Type.BLOCK ? hit.m_82425_() : null;
        if (pos2 == null || pos1.m_123331_(pos2) >= 10000.0) return;
        PoseStack poseStack = event.getPoseStack();
        Vec3 cam = mc.f_91063_.m_109153_().m_90583_();
        poseStack.m_85836_();
        poseStack.m_85837_(-cam.f_82479_, -cam.f_82480_, -cam.f_82481_);
        MultiBufferSource.BufferSource buffer = mc.m_91269_().m_110104_();
        renderBoundingBox(poseStack, buffer, new AABB(Math.min(pos1.m_123341_(), pos2.m_123341_()), Math.min(pos1.m_123342_(), pos2.m_123342_()),
                Math.min(pos1.m_123343_(), pos2.m_123343_()), Math.max(pos1.m_123341_(), pos2.m_123341_()) + 1,
                Math.max(pos1.m_123342_(), pos2.m_123342_()) + 1, Math.max(pos1.m_123343_(), pos2.m_123343_()) + 1), 1f, 0.8f, 0f);
        buffer.m_109911_();
        poseStack.m_85849_();
    }

    /**
     * The box's outline in the pose's space and, unless the shader-compatible box option is on,
     * its see-through fill.
     */
    public static void renderBoundingBox(PoseStack poseStack, MultiBufferSource buffer, AABB box, float r, float g, float b) {
        LevelRenderer.m_109646_(poseStack, buffer.m_6299_(RenderType.m_110504_()), box, r, g, b, 1f);
        if (ClientConfig.SHADER_COMPATIBLE_BOUNDING_BOX.get()) return;
        LevelRenderer.m_109556_(poseStack, buffer.m_6299_(RenderType.m_110466_()), box.f_82288_, box.f_82289_, box.f_82290_,
                box.f_82291_, box.f_82292_, box.f_82293_, r, g, b, 0.25f);
    }
}
