/*
 * Draws a translucent preview of a saved template at a clicked position in the world, with an
 * outline of its bounds. render reads the template name, click position and rotation from the
 * given tag, rebuilds the shared CACHE when the name or rotation differs from the cached one, and
 * then draws. buildCache turns each block about a pivot computed from the template size,
 * tesselates it with light read from the world at its target place, and stores the whole mesh and
 * a tight box. renderBlocks moves the pose from camera space to the click position, and
 * renderBlocksVbo draws the mesh before the box outline is added.
 */
package com.drameto.star.nsprefab.utils;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexBuffer;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.drameto.star.nsprefab.config.ClientConfig;

import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.ModelBlockRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.model.data.ModelData;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 模型渲染工具类
 * 主要用于在世界中渲染
 *
 */
public class RenderBlocksUtils {

    private static final Logger LOGGER = LoggerFactory.getLogger(RenderBlocksUtils.class);

    /**
     * 缓存渲染数据
     */
    private static final StructureCache CACHE = new StructureCache();
    /**
     * The rotation the current mesh was built with; render compares it with the tag's rotation to
     * decide whether to rebuild.
     */
    private static Rotation cachedRotation = Rotation.NONE;


    /**
     * 渲染模型
     *
     * @param mc   Minecraft 实例
     * @param e    世界渲染事件
     * @param tag  NBT标签
     */
    public static void render(Minecraft mc, RenderLevelStageEvent e, CompoundTag tag) {
        String selectedStructureID = tag.m_128461_("StructureName");
        BlockPos clickPos = TagUtils.getClickPos(tag);
        Rotation rotation = TagUtils.getRotation(tag);

        // 1. 检查缓存是否需要重建
        if (!CACHE.getStructureName().equals(selectedStructureID) || cachedRotation != rotation) {
            buildCache(mc, selectedStructureID, clickPos, rotation);
        }

        // size is stored before the world check in buildCache, so a template whose size can't be
        // read stops here; renderBlocks makes its own check for a missing mesh.
        if (CACHE.size == null) return;

        // 2. 渲染方块
        renderBlocks(mc, e, rotation, clickPos);
    }

    /**
     * 使用 VBO 渲染所有方块
     */
    private static void renderBlocks(Minecraft mc, RenderLevelStageEvent e, Rotation rotation, BlockPos cachedClickPos) {
        // Read on every frame, so a change to this setting takes effect without a rebuild.
        boolean shaderCompatiblePreview = ClientConfig.SHADER_COMPATIBLE_STRUCTURE_PREVIEW.get();
        if (CACHE.meshBuffer == null) return;
        PoseStack poseStack = e.getPoseStack();
        Vec3 cameraPos = mc.f_91063_.m_109153_().m_90583_();

        poseStack.m_85836_();
        // 1. 移动到相机坐标系原点
        poseStack.m_85837_(-cameraPos.f_82479_, -cameraPos.f_82480_, -cameraPos.f_82481_);

        // 2. 再次平移到缓存的点击方块位置
        poseStack.m_252880_(cachedClickPos.m_123341_(), cachedClickPos.m_123342_(), cachedClickPos.m_123343_());

        renderBlocksVbo(poseStack, e, shaderCompatiblePreview);

        MultiBufferSource.BufferSource buffer = mc.m_91269_().m_110104_();
        // Uses the same pose and the cache's box, so the outline frames the rotated mesh in the
        // same coordinates.
        RenderBoxUtils.renderBoundingBox(poseStack, buffer, CACHE.boundingBox, 1f, 0.8f, 0);
        buffer.m_109911_();

        // Matches the push at the start, so the event's pose stack is handed back as it came in.
        poseStack.m_85849_();
    }

    private static void renderBlocksVbo(PoseStack poseStack, RenderLevelStageEvent e, boolean shaderCompatiblePreview) {
        RenderType type = RenderType.m_110466_(); // 使用半透明渲染以查看内部结构
        type.m_110185_();
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // With shader-compatible preview on, no shader is chosen here and the draw below uses
        // whatever shader is already set.
        if (!shaderCompatiblePreview) {
            RenderSystem.setShader(GameRenderer::m_172835_);
        }
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 0.9F);

        // 绑定并绘制 VBO
        CACHE.meshBuffer.m_85921_();
        // requireNonNull throws if no shader is set, which can only happen on the
        // shader-compatible path, since the other path sets one just above.
        CACHE.meshBuffer.m_253207_(poseStack.m_85850_().m_252922_(), e.getProjectionMatrix(), Objects.requireNonNull(RenderSystem.getShader()));
        
        // 清理状态
        type.m_110188_();
        // Colour and blend are reset so the 0.9 alpha does not carry over into later drawing.
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.disableBlend();
        VertexBuffer.m_85931_();
    }

    /**
     * 构建 VBO 缓存
     */
    private static void buildCache(Minecraft mc, String selectedStructureID, BlockPos clickPos, Rotation rotation) {
        // Name, rotation and origin are stored before any early return, so a failed build is not
        // tried again until the name or rotation changes.
        CACHE.clear();
        cachedRotation = rotation;
        CACHE.setStructureName(selectedStructureID);
        CACHE.origin = clickPos;
        CACHE.size = StructureUtils.getSizeByNbt(selectedStructureID);

        if (mc.f_91073_ == null) return;

        ListTag blocks = StructureUtils.readBlockDataFromNBT(mc.f_91073_, selectedStructureID);
        if (blocks == null || blocks.isEmpty()) {
            return;
        }

        Tesselator tesselator = Tesselator.m_85913_();
        BufferBuilder builder = tesselator.m_85915_();
        // 使用 BLOCK 格式以支持贴图和光照
        builder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85811_);

        ModelBlockRenderer renderer = mc.m_91289_().m_110937_();
        PoseStack tempStack = new PoseStack();
        RandomSource random = RandomSource.m_216327_();

        // 计算旋转中心
        BlockPos pivot = PosUtils.getStructureCenterPivot(CACHE.size);

        // 计算包围盒
        int minX = Integer.MAX_VALUE;
        int minY = Integer.MAX_VALUE;
        int minZ = Integer.MAX_VALUE;
        int maxX = Integer.MIN_VALUE;
        int maxY = Integer.MIN_VALUE;
        int maxZ = Integer.MIN_VALUE;


        for (int i = 0; i < blocks.size(); i++) {
            CompoundTag tag = blocks.m_128728_(i);

            // 获取相对坐标 (Context: Schematic Local Space, usually starting from 0,0,0 or Min)
            BlockPos rawPos = new BlockPos(tag.m_128451_("X"), tag.m_128451_("Y"), tag.m_128451_("Z"));

            // 应用旋转 (Rotation around origin)
            BlockPos finalPos = PosUtils.transformStructurePos(rawPos, rotation, pivot).m_121996_(pivot);
            // 注意：我们将 pivot 视为局部坐标系的原点 (0,0,0)，平移到原点处本质是减去位移

            BlockState state = Block.m_49803_(tag.m_128451_("State"));

            // --- 更新包围盒 ---
            minX = Math.min(minX, finalPos.m_123341_());
            minY = Math.min(minY, finalPos.m_123342_());
            minZ = Math.min(minZ, finalPos.m_123343_());
            // +1 确保包含整个方块空间
            maxX = Math.max(maxX, finalPos.m_123341_() + 1);
            maxY = Math.max(maxY, finalPos.m_123342_() + 1);
            maxZ = Math.max(maxZ, finalPos.m_123343_() + 1);

            // --- 构建 VBO ---
            // 将模型渲染到 VBO 中
            BakedModel model = mc.m_91289_().m_110907_().m_110893_(state);
            tempStack.m_85836_();
            tempStack.m_252880_(finalPos.m_123341_(), finalPos.m_123342_(), finalPos.m_123343_());

            // 使用带灯光的渲染方法，光照取自当前世界: light and neighbours are read at the block's
            // place in the world, counted from the click position the mesh is built at
            renderer.tesselateBlock(mc.f_91073_, model, state, finalPos.m_121955_(clickPos), tempStack, builder, true, random, state.m_60726_(finalPos), OverlayTexture.f_118083_, ModelData.EMPTY, null);
            tempStack.m_85849_();
        }

        BufferBuilder.RenderedBuffer renderedBuffer = builder.m_231175_();
        CACHE.meshBuffer = new VertexBuffer(VertexBuffer.Usage.STATIC);
        CACHE.meshBuffer.m_85921_();
        CACHE.meshBuffer.m_231221_(renderedBuffer);
        VertexBuffer.m_85931_();

        // Unlike the GUI box, this one fits only the filled blocks after rotation, so empty
        // template space is not outlined.
        CACHE.boundingBox = new AABB(minX, minY, minZ, maxX, maxY, maxZ);
    }


}
