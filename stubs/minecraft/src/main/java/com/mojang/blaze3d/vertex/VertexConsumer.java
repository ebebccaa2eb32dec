// Stand-in for Mojang's VertexConsumer: takes vertices and draws nothing.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;

public interface VertexConsumer {
    VertexConsumer NONE = new VertexConsumer() {
    };

    /** vertex */
    default VertexConsumer m_5483_(double x, double y, double z) {
        return this;
    }

    /** vertex with a matrix */
    default VertexConsumer m_252986_(Matrix4f m, float x, float y, float z) {
        return this;
    }

    /** color */
    default VertexConsumer m_85950_(float r, float g, float b, float a) {
        return this;
    }

    /** color */
    default VertexConsumer m_6122_(int r, int g, int b, int a) {
        return this;
    }

    /** endVertex */
    default void m_5752_() {
    }
}
