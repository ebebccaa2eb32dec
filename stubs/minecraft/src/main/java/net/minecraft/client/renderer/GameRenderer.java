// Stand-in for Minecraft's GameRenderer.
package net.minecraft.client.renderer;

import net.minecraft.client.Camera;

public class GameRenderer {
    private final Camera camera = new Camera();

    /** getMainCamera */
    public Camera m_109153_() {
        return camera;
    }

    private static final ShaderInstance BLOCK_SHADER = new ShaderInstance("block");
    private final LightTexture lightTexture = new LightTexture();

    /** the block shader the parts set for their meshes */
    public static ShaderInstance m_172835_() {
        return BLOCK_SHADER;
    }

    /** lightTexture */
    public LightTexture m_109154_() {
        return lightTexture;
    }
}
