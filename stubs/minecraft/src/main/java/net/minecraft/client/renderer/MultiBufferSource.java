// Stand-in for Minecraft's MultiBufferSource: buffers that draw nothing.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
    /** getBuffer */
    VertexConsumer m_6299_(RenderType type);

    class BufferSource implements MultiBufferSource {
        public VertexConsumer m_6299_(RenderType type) {
            return VertexConsumer.NONE;
        }

        /** endBatch */
        public void m_109911_() {
        }
    }
}
