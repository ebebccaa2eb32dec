// Stand-in for Minecraft's Camera: at the local player's eyes.
package net.minecraft.client;

import net.minecraft.world.phys.Vec3;

public class Camera {
    /** getPosition */
    public Vec3 m_90583_() {
        var p = Minecraft.m_91087_().f_91074_;
        return p == null ? Vec3.f_82478_ : p.m_20182_().m_82520_(0, p.m_20192_(), 0);
    }
}
