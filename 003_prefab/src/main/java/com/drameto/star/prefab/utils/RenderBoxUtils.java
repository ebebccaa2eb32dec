/*
 * Draws an orange-yellow wireframe box around a selection. Its first corner is Pos1 from the given
 * tag, and its second is Pos2 if stored, otherwise the block under the crosshair. The public
 * render builds the block-aligned box, and the private overload applies the camera offset and
 * draws the edges.
 */
package com.drameto.star.prefab.utils;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderLevelStageEvent;

public class RenderBoxUtils {
    /**
     * The value returned by pos1.m_123331_(pos2) is compared with this limit; at or above it, no
     * box is drawn.
     */
    private static final double maxDistance = 10000.0;
    
    public static void render(Minecraft mc, RenderLevelStageEvent event, CompoundTag tag) {
        BlockPos pos1 = TagUtils.getPos(tag, "Pos1");
        BlockPos pos2 = null;
        
        // 如果 NBT 标签中存在第二个位置，直接使用
        if (tag.m_128441_("Pos2")) {
            pos2 = TagUtils.getPos(tag, "Pos2");
        } else {
            HitResult hitResult = mc.f_91077_;
            // 获取玩家指向的方块
            if (hitResult != null && hitResult.m_6662_() == HitResult.Type.BLOCK) {
                BlockHitResult blockHitResult = (BlockHitResult) hitResult;
                pos2 = blockHitResult.m_82425_();
            }
        }
        
        // 如果第二个位置为空或距离过远，退出
        if (pos2 == null || pos1.m_123331_(pos2) >= maxDistance) return;
        
        // 计算渲染框的最小和最大边界
        int minX = Math.min(pos1.m_123341_(), pos2.m_123341_());
        int minY = Math.min(pos1.m_123342_(), pos2.m_123342_());
        int minZ = Math.min(pos1.m_123343_(), pos2.m_123343_());
        // The maximum goes one past the larger coordinate so the box covers whole blocks: Pos1 (0,
        // 64, 0) and Pos2 (2, 65, -1) give a box from (0, 64, -1) to (3, 66, 1).
        int maxX = Math.max(pos1.m_123341_(), pos2.m_123341_()) + 1;
        int maxY = Math.max(pos1.m_123342_(), pos2.m_123342_()) + 1;
        int maxZ = Math.max(pos1.m_123343_(), pos2.m_123343_()) + 1;
        
        // 创建渲染框
        AABB bb = new AABB(minX, minY, minZ, maxX, maxY, maxZ);
        
        // 执行渲染
        render(mc, event, bb, 1.0f, 0.8f, 0.0f, 1.0f);
    }
    
    private static void render(Minecraft mc, RenderLevelStageEvent event, AABB bb, float r, float g, float b, float a) {
        PoseStack poseStack = event.getPoseStack();
        // This transform is opened and closed within the method, so the camera offset does not
        // carry into later rendering in the same event.
        poseStack.m_85836_();
        
        // 获取相机位置
        Camera camera = mc.f_91063_.m_109153_();
        Vec3 camPos = camera.m_90583_();
        poseStack.m_85837_(-camPos.f_82479_, -camPos.f_82480_, -camPos.f_82481_);
        
        VertexConsumer bufferSource = mc.m_91269_().m_110104_().m_6299_(RenderType.m_110504_());
        
        // 渲染线框
        LevelRenderer.m_109646_(poseStack, bufferSource, bb, r, g, b, a);
        
        poseStack.m_85849_();
    }
}
