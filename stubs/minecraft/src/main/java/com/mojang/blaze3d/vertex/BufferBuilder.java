// Stand-in for Mojang's BufferBuilder: keeps the blocks whose models are built into it, each at the
// place its pose put it.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.block.state.BlockState;

import org.joml.Vector3f;

public class BufferBuilder implements VertexConsumer {
    public record Placed(Vector3f at, BlockState state) {
    }

    private List<Placed> blocks = new ArrayList<>();

    /** begin */
    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {
        blocks = new ArrayList<>();
    }

    /** A block's model built with this pose; added by ModelBlockRenderer. */
    public void addBlock(PoseStack.Pose pose, BlockState state) {
        blocks.add(new Placed(pose.m_252922_().transformPosition(new Vector3f()), state));
    }

    /** end */
    public RenderedBuffer m_231175_() {
        RenderedBuffer built = new RenderedBuffer(blocks);
        blocks = new ArrayList<>();
        return built;
    }

    public record RenderedBuffer(List<Placed> blocks) {
    }
}
