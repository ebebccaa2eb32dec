// Stand-in for Mojang's RenderSystem: the draw state the parts set and read back. The shader at
// first is the one the level's own drawing left set, as a mod drawing in the level finds it.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.vertex.VertexSorting;

import java.util.function.Supplier;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix4f;

public class RenderSystem {
    private static ShaderInstance shader = new ShaderInstance("rendertype_translucent");
    private static Matrix4f projection = new Matrix4f(), savedProjection = projection;
    private static Thread renderThread;

    /** The game's start makes its own thread the render thread. */
    public static void initRenderThread() {
        renderThread = Thread.currentThread();
    }

    public static boolean isOnRenderThread() {
        return Thread.currentThread() == renderThread;
    }

    public static void setShader(Supplier<ShaderInstance> supplier) {
        shader = supplier.get();
    }

    public static ShaderInstance getShader() {
        return shader;
    }

    public static void setShaderColor(float r, float g, float b, float a) {
    }

    public static void setShaderTexture(int unit, ResourceLocation texture) {
    }

    public static void enableBlend() {
    }

    public static void disableBlend() {
    }

    public static void defaultBlendFunc() {
    }

    public static void enableScissor(int x, int y, int width, int height) {
    }

    public static void disableScissor() {
    }

    public static void setProjectionMatrix(Matrix4f matrix, VertexSorting sorting) {
        projection = matrix;
    }

    public static Matrix4f getProjectionMatrix() {
        return projection;
    }

    public static void backupProjectionMatrix() {
        savedProjection = projection;
    }

    public static void restoreProjectionMatrix() {
        projection = savedProjection;
    }
}
