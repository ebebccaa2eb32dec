// Stand-in for Minecraft's LightTexture.
package net.minecraft.client.renderer;

public class LightTexture {
    public static final int FULL_BRIGHT = 0xF000F0;

    /** turnOnLightLayer */
    public void m_109896_() {
    }

    /** turnOffLightLayer */
    public void m_109891_() {
    }
}
