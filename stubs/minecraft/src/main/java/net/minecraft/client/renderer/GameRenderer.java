// Stand-in for Minecraft's GameRenderer.
package net.minecraft.client.renderer;

import net.minecraft.client.Camera;

public class GameRenderer {
    private final Camera camera = new Camera();

    /** getMainCamera */
    public Camera m_109153_() {
        return camera;
    }
}
