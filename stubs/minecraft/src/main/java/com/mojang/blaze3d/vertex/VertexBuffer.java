// Stand-in for Mojang's VertexBuffer: an uploaded mesh of blocks. Drawing records each block in the
// current Frame where the model-view puts it: on screen (guiBlocks) when drawn with the projection
// set on RenderSystem, else in the world (blocks, the camera's position added back).
package com.mojang.blaze3d.vertex;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;
import org.joml.Vector3f;

import standin.Frame;

public class VertexBuffer implements AutoCloseable {
    public enum Usage {
        STATIC, DYNAMIC
    }

    private List<BufferBuilder.Placed> blocks = List.of();

    public VertexBuffer(Usage usage) {
    }

    /** bind */
    public void m_85921_() {
    }

    /** unbind */
    public static void m_85931_() {
    }

    /** upload */
    public void m_231221_(BufferBuilder.RenderedBuffer buffer) {
        blocks = buffer.blocks();
    }

    /** drawWithShader */
    public void m_253207_(Matrix4f modelView, Matrix4f projection, ShaderInstance shader) {
        boolean gui = projection == RenderSystem.getProjectionMatrix();
        Vec3 cam = gui ? Vec3.f_82478_ : Minecraft.m_91087_().f_91063_.m_109153_().m_90583_();
        for (BufferBuilder.Placed b : blocks) {
            Vector3f c = modelView.transformPosition(new Vector3f(b.at()).add(0.5F, 0.5F, 0.5F));
            BlockPos at = BlockPos.m_274561_(c.x + cam.f_82479_, c.y + cam.f_82480_, c.z + cam.f_82481_);
            (gui ? Frame.current().guiBlocks : Frame.current().blocks).add(new Frame.Block(at, b.state()));
        }
    }

    public void close() {
        blocks = List.of();
    }
}
