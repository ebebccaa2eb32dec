// Stand-in for Minecraft's ModelBlockRenderer: records the block state and the world position it
// would be drawn at (the pose's translation plus the camera's position) in the current Frame.
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.model.data.ModelData;

import org.joml.Vector3f;

import standin.Frame;
import com.mojang.blaze3d.vertex.BufferBuilder;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockAndTintGetter;

public class ModelBlockRenderer {
    public void renderModel(PoseStack.Pose pose, VertexConsumer consumer, BlockState state, BakedModel model, float r, float g, float b,
                            int light, int overlay, ModelData data, RenderType type) {
        Vector3f t = pose.m_252922_().transformPosition(new Vector3f());
        Vec3 cam = Minecraft.m_91087_().f_91063_.m_109153_().m_90583_();
        Frame.current().blocks.add(new Frame.Block(BlockPos.m_274561_(t.x + cam.f_82479_ + 0.5, t.y + cam.f_82480_ + 0.5, t.z + cam.f_82481_ + 0.5), state));
    }

    /** Forge's tesselateBlock: a block's model built into a buffer builder at the pose's place */
    public void tesselateBlock(BlockAndTintGetter level, BakedModel model, BlockState state, BlockPos pos, PoseStack poseStack, VertexConsumer consumer,
                               boolean checkSides, RandomSource random, long seed, int overlay, ModelData data, RenderType type) {
        if (consumer instanceof BufferBuilder builder) builder.addBlock(poseStack.m_85850_(), state);
    }
}
