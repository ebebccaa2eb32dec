/*
 * Draws a preview of a saved structure's blocks while the local player holds a
 * StructureSpawnerItem that has a recorded ClickPos. render reads the structure's block list and
 * the item's ClickPos, CenterOffset and size. renderBlocks then places each stored block at origin
 * plus its rotated offset, a rotated centering shift and the rotated CenterOffset. Both positions
 * and block states are rotated, so the preview matches the chosen Rotation in layout and facing.
 */
package com.drameto.star.prefab.utils;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.drameto.star.prefab.item.StructureSpawnerItem;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.BlockModelShaper;
import net.minecraft.client.renderer.block.ModelBlockRenderer;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.model.data.ModelData;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RenderBlocksUtils {
    private static final Logger LOGGER = LoggerFactory.getLogger(RenderBlocksUtils.class);
    
    /**
     * 渲染方块数据到世界中
     *
     * @param mc             Minecraft 实例
     * @param event          渲染事件
     * @param structureName  结构名称
     * @param rotation       渲染旋转
     */
    public static void render(Minecraft mc, RenderLevelStageEvent event, String structureName, Rotation rotation) {
        // 从结构文件中读取方块数据
        ListTag blockData = StructureUtils.readBlockDataFromNBT(mc.f_91073_, structureName);
        // Any missing precondition ends rendering silently: no block data, no local player, a held
        // item that is empty or not a StructureSpawnerItem, or a tag without ClickPos.
        if (blockData == null || blockData.isEmpty()) return;
        
        // 获取玩家手持物品
        LocalPlayer localPlayer = mc.f_91074_;
        if (localPlayer == null) return;
        
        ItemStack heldItem = localPlayer.m_21205_();
        if (heldItem.m_41619_() || !(heldItem.m_41720_() instanceof StructureSpawnerItem)) return;
        
        // 获取物品的 NBT 数据
        CompoundTag tag = heldItem.m_41783_();
        if (tag == null || !tag.m_128441_("ClickPos")) return;
        
        // 提取生成位置和结构尺寸
        BlockPos origin = TagUtils.getPos(tag, "ClickPos");
        // Only ClickPos is checked for presence; CenterOffset and size are read without a check.
        BlockPos centerOffset = TagUtils.getPos(tag, "CenterOffset");
        Vec3i size = TagUtils.getSize(tag);
        
        // 开始渲染逻辑
        renderBlocks(mc, event, origin, centerOffset, size, blockData, rotation);
    }
    
    private static void renderBlocks(Minecraft mc, RenderLevelStageEvent event, BlockPos origin, BlockPos centerOffset, Vec3i size, ListTag blockData, Rotation rotation) {
        PoseStack poseStack = event.getPoseStack();
        
        // 获取相机位置
        Camera camera = mc.f_91063_.m_109153_();
        Vec3 camPos = camera.m_90583_();
        
        // 渲染变换
        poseStack.m_85836_();
        // Offsets by the negated camera position, so the per-block offsets below can use world
        // block coordinates directly.
        poseStack.m_85837_(-camPos.f_82479_, -camPos.f_82480_, -camPos.f_82481_);
        
        // 获取模型渲染器和方块模型映射
        ModelBlockRenderer blockRenderer = mc.m_91289_().m_110937_();
        BlockModelShaper modelShaper = mc.m_91289_().m_110907_();
        
        ClientLevel clientLevel = mc.f_91073_;
        // The transform was already opened above, so this early exit has to close it before
        // returning; otherwise the event's pose stack would be left one level deeper.
        if (clientLevel == null) {
            poseStack.m_85849_();
            return;
        }
        
        // 渲染每个方块
        for (int i = 0; i < blockData.size(); i++) {
            CompoundTag blockTag = blockData.m_128728_(i);
            
            // 提取位置和状态
            int offsetX = blockTag.m_128451_("X");
            int offsetY = blockTag.m_128451_("Y");
            int offsetZ = blockTag.m_128451_("Z");
            int stateId = blockTag.m_128451_("State");
            
            // 计算方块的相对位置（应用旋转）
            BlockPos relativeOffset = new BlockPos(offsetX, offsetY, offsetZ);
            BlockPos rotatedRelativeOffset = PosUtils.rotateBlockPos(relativeOffset, rotation);
            
            // 应用尺寸偏移（使方块居中）
            BlockPos rotatedSize = PosUtils.rotateBlockPos(new BlockPos(-size.m_123341_() / 2, 0, -size.m_123343_() / 2), rotation);
            
            // 应用中心点偏移
            BlockPos rotatedCenterOffset = PosUtils.rotateBlockPos(centerOffset, rotation);
            // 将偏移量应用到基准坐标上
            BlockPos renderPos = origin
                    .m_121955_(rotatedRelativeOffset)
                    .m_121955_(rotatedSize)
                    .m_121955_(rotatedCenterOffset);
            
            // 获取方块状态
            BlockState state = Block.m_49803_(stateId);
            // 应用旋转
            state = state.rotate(clientLevel, renderPos, rotation);
            
            // 获取方块模型（应用旋转后的方块状态）
            BakedModel model = modelShaper.m_110893_(state);
            
            // 设置方块渲染变换
            poseStack.m_85836_();
            // Each block opens and closes its own pose level, so one block's offset does not carry
            // over to the next.
            poseStack.m_252880_(renderPos.m_123341_(), renderPos.m_123342_(), renderPos.m_123343_());
            
            // The buffer is requested with the same render type that renderModel receives below.
            VertexConsumer bufferSource = mc.m_91269_().m_110104_().m_6299_(RenderType.m_110466_());
            
            // 渲染方块模型
            blockRenderer.renderModel(
                    poseStack.m_85850_(), // 当前变换矩阵
                    bufferSource, // 顶点构造器
                    state, // 应用旋转后的方块状态
                    model, // 应用旋转后的方块模型
                    1.0f, // 红
                    1.0f, 1.0f, // 绿、蓝
                    LightTexture.FULL_BRIGHT, // 光照
                    LightTexture.FULL_BRIGHT, // 光照
                    ModelData.EMPTY, // 附加数据
                    RenderType.m_110466_() // 渲染类型
            );
            
            poseStack.m_85849_();
        }
        
        // 恢复变换
        poseStack.m_85849_();
    }
}
