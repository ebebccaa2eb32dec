/*
 * Builds and draws a full-brightness preview of a saved template for GUI screens. buildGuiCache
 * reads the template's size and block list and centres the blocks horizontally on the origin. It
 * tesselates every block into one static vertex buffer, using a block getter that sees only the
 * template, and stores that buffer with a bounding box and the template name in GUI_CACHE.
 * renderGuiPreview then draws the cached buffer inside a scissored screen rectangle with an
 * orthographic projection, fitting the box to the rectangle and applying pitch, yaw, zoom and pan.
 * Nothing is drawn until a build has stored both a buffer and a box.
 */
package com.drameto.star.nsprefab.utils;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexBuffer;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.blaze3d.vertex.VertexSorting;
import com.mojang.math.Axis;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.block.ModelBlockRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Vec3i;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.ColorResolver;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.lighting.LevelLightEngine;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.client.model.data.ModelData;

import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4f;

/**
 * GUI渲染模型工具类 主要用于 GUI 窗口下的预览渲染实现
 * <p>
 * 与 {@link RenderBlocksUtils} 的主要差异点：
 * 硬编码块亮度为满亮度 (15)，不使用方块在世界中的实际亮度
 */
public class RenderBlocksGuiUtils {

    /**
     * One cache shared by every caller of this class; it holds a single template's buffer, box and
     * name, and building a different template clears it first.
     */
    private static final StructureCache GUI_CACHE = new StructureCache();

    /// BuildGuiCache
    ///
    /// 构建 GUI 预览缓存
    ///
    /// @param mc                  Minecraft 实例
    /// @param selectedStructureID 模板标识
    public static void buildGuiCache(Minecraft mc, String selectedStructureID) {
        // 缓存命中，跳过构建
        if (GUI_CACHE.getStructureName().equals(selectedStructureID)) return;
        // Every early return below happens after this clear, and the template name is only stored
        // at the end, so the cache-hit test above matches only after a full build.
        GUI_CACHE.clear();
        if (mc.f_91073_ == null) return;
        // 读取模板数据
        Vec3i size = StructureUtils.getSizeByNbt(selectedStructureID);
        if (size == null) return;
        ListTag blocks = StructureUtils.readBlockDataFromNBT(mc.f_91073_, selectedStructureID);
        if (blocks == null || blocks.isEmpty()) return;
        // 模板几何中心（用于旋转/缩放围绕中心进行）
        int cx = size.m_123341_() / 2;
        // Integer halves: a width of 5 gives cx = 2, so X runs from -2 to 2; Y is not centred,
        // which keeps the template's base at 0.
        int cz = size.m_123343_() / 2;
        // The template's own blocks at their centred places, which face culling and shading see
        // around each block, in place of the world's.
        Map<BlockPos, BlockState> templateBlocks = new HashMap<>();
        // Filled in a first pass so the getter below can answer neighbour queries for blocks that
        // have not been tesselated yet; a later entry at the same position overwrites an earlier
        // one.
        for (int i = 0; i < blocks.size(); i++) {
            CompoundTag tag = blocks.m_128728_(i);
            templateBlocks.put(new BlockPos(tag.m_128451_("X") - cx, tag.m_128451_("Y"), tag.m_128451_("Z") - cz), Block.m_49803_(tag.m_128451_("State")));
        }
        // 满亮度的 BlockAndTintGetter，方块取自模板，其余查询转发给当前世界
        BlockAndTintGetter fullBrightnessLevel = new BlockAndTintGetter() {
            public int m_141928_() {
                return mc.f_91073_.m_141928_();
            }

            public int m_141937_() {
                return mc.f_91073_.m_141937_();
            }

            @Nullable
            public BlockEntity m_7702_(BlockPos pos) {
                return null;
            }

            public BlockState m_8055_(BlockPos pos) {
                // Positions the template doesn't fill fall back to one fixed default state, never
                // to the world's block at that place.
                return templateBlocks.getOrDefault(pos, Blocks.f_50016_.m_49966_());
            }

            public FluidState m_6425_(BlockPos pos) {
                return mc.f_91073_.m_6425_(pos);
            }

            public float m_7717_(Direction dir, boolean shade) {
                return mc.f_91073_.m_7717_(dir, shade);
            }

            public int m_45517_(LightLayer lightType, BlockPos pos) {
                // Both light queries answer 15 for any position and layer, which is the fixed full
                // brightness the class comment describes.
                return 15;
            }

            public int m_45524_(BlockPos pos, int amount) {
                return 15;
            }

            public LevelLightEngine m_5518_() {
                return mc.f_91073_.m_5518_();
            }

            public int m_6171_(BlockPos pos, ColorResolver colorResolver) {
                return mc.f_91073_.m_6171_(pos, colorResolver);
            }
        };
        Tesselator tesselator = Tesselator.m_85913_();
        BufferBuilder builder = tesselator.m_85915_();
        builder.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85811_);
        ModelBlockRenderer renderer = mc.m_91289_().m_110937_();
        PoseStack tempStack = new PoseStack(); // 临时矩阵用于逐方块放置
        RandomSource random = RandomSource.m_216327_();
        // 逐方块生成顶点：每个方块压栈并平移到 (X-cx, Y, Z-cz)
        for (int i = 0; i < blocks.size(); i++) {
            CompoundTag tag = blocks.m_128728_(i);
            // The same centred position used as the key in templateBlocks, so the getter sees this
            // block exactly where it is drawn.
            BlockPos pos = new BlockPos(tag.m_128451_("X") - cx, tag.m_128451_("Y"), tag.m_128451_("Z") - cz);
            BlockState state = Block.m_49803_(tag.m_128451_("State"));
            // 使用 BakedModel 渲染, 环境为上面满亮度的 BlockAndTintGetter, 旋转和缩放在渲染时处理
            BakedModel model = mc.m_91289_().m_110907_().m_110893_(state);
            tempStack.m_85836_();
            tempStack.m_252880_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
            // The getter and the centred position let culling and shading compare each face with
            // the template's own neighbours; the seed taken from the state and position keeps
            // random model variants the same on every rebuild.
            renderer.tesselateBlock(fullBrightnessLevel, model, state, pos,
                    tempStack, builder, true, random, state.m_60726_(pos),
                    OverlayTexture.f_118083_, ModelData.EMPTY, null);
            tempStack.m_85849_();
        }
        BufferBuilder.RenderedBuffer built = builder.m_231175_();
        // The new buffer belongs to GUI_CACHE; the upload happens while it is bound, and the bind
        // is released right after.
        GUI_CACHE.meshBuffer = new VertexBuffer(VertexBuffer.Usage.STATIC);
        GUI_CACHE.meshBuffer.m_85921_();
        GUI_CACHE.meshBuffer.m_231221_(built);
        VertexBuffer.m_85931_();
        // Covers the full template size, not only filled blocks: a 5×3×4 template gives x from -2
        // to 3, y from 0 to 3 and z from -2 to 2.
        GUI_CACHE.boundingBox = new AABB(-cx, 0, -cz, size.m_123341_() - cx, size.m_123342_(), size.m_123343_() - cz);
        // Stored last, so a build that returned early is attempted again on the next call.
        GUI_CACHE.setStructureName(selectedStructureID);
    }

    /**
     * 渲染 GUI 预览
     *
     * @param left   适配位置 左上角Offset X
     * @param top    适配位置 左上角Offset Y
     * @param width  宽度
     * @param height 高度
     * @param pitch  俯仰角（绕 X 轴）
     * @param yaw    朝向（绕 Y 轴）
     * @param zoom   缩放值
     * @param panX   平移X
     * @param panY   平移Y
     */
    public static void renderGuiPreview(int left, int top, int width, int height,
                                        float pitch, float yaw, float zoom, float panX, float panY) {
        StructureCache cache = GUI_CACHE;
        // Returns without touching any render state when no build has finished.
        if (cache.meshBuffer == null || cache.boundingBox == null) return;

        Minecraft mc = Minecraft.m_91087_();

        // 启用 Scissor 剪裁，严格限定在给定区域
        double scale = mc.m_91268_().m_85449_();
        int screenHeight = mc.m_91268_().m_85442_();
        int scissorX = (int) (left * scale);
        // GUI coordinates grow downward, while the scissor rectangle counts pixels up from the
        // bottom of the window; with scale 2, window height 480, top 20 and height 100, scissorY =
        // 480 - (20 + 100) × 2 = 240.
        int scissorY = (int) ((screenHeight - (top + height) * scale));
        int scissorW = (int) (width * scale);
        int scissorH = (int) (height * scale);
        RenderSystem.enableScissor(scissorX, scissorY, scissorW, scissorH);

        // 构造根据包围盒比例适配的缩放
        AABB box = cache.boundingBox;
        double maxDim = Math.max(box.m_82362_(), Math.max(box.m_82376_(), box.m_82385_()));
        // Fits the largest box side to 60% of the shorter rectangle side: a 200×150 area and a
        // longest side of 10 blocks give 150 × 0.6 / 10 = 9 units per block, before zoom.
        float baseScale = (float) ((Math.min(width, height) * 0.6) / maxDim);

        // 构造正交投影，原点在屏幕左上，向右x增大，向下y增大
        Matrix4f projection = new Matrix4f().ortho(0, mc.m_91268_().m_85445_(), mc.m_91268_().m_85446_(), 0, -1000.0F, 1000.0F);

        // 构造模型矩阵
        PoseStack poseStack = new PoseStack();
        poseStack.m_252880_(left + width / 2f + panX, top + height / 2f + panY, 100);
        // Y is scaled negatively because the projection's y grows downward, so the template's up
        // stays up on screen.
        poseStack.m_85841_(baseScale * zoom, -baseScale * zoom, baseScale * zoom);
        // Pitch is applied outside yaw, so yaw turns the template about its own vertical axis and
        // pitch then tilts the result.
        poseStack.m_252781_(Axis.f_252529_.m_252977_(pitch));
        poseStack.m_252781_(Axis.f_252436_.m_252977_(yaw));
        // 使模板中心位于原点附近（简单做法：按包围盒高度的一半下移）
        poseStack.m_252880_(0, -(float) (box.m_82376_() / 2), 0);

        // 备份原有投影矩阵并设置正交投影
        RenderSystem.backupProjectionMatrix();
        RenderSystem.setProjectionMatrix(projection, VertexSorting.f_276633_);

        // 启用光照贴图
        mc.f_91063_.m_109154_().m_109896_();
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShader(GameRenderer::m_172835_);
        RenderSystem.setShaderTexture(0, TextureAtlas.f_118259_);
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);

        // 渲染结构体到 UI
        cache.meshBuffer.m_85921_();
        // Draws with the local model matrix and this orthographic projection; requireNonNull
        // throws if no shader is set at this point.
        cache.meshBuffer.m_253207_(poseStack.m_85850_().m_252922_(), projection, Objects.requireNonNull(RenderSystem.getShader()));
        VertexBuffer.m_85931_();

        // 恢复状态
        RenderSystem.disableBlend();
        // Paired with the lightmap call before drawing; the scissor is released last, after the
        // projection is restored.
        mc.f_91063_.m_109154_().m_109891_();
        RenderSystem.restoreProjectionMatrix();
        RenderSystem.disableScissor();
    }
}
