// Stand-in for Minecraft's LevelRenderer: records the boxes it is handed, in world coordinates.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

import standin.Frame;

public class LevelRenderer {
    static AABB toWorld(PoseStack poseStack, AABB box) {
        Vector3f t = poseStack.m_85850_().m_252922_().transformPosition(new Vector3f());
        Vec3 cam = Minecraft.m_91087_().f_91063_.m_109153_().m_90583_();
        double dx = Math.round((t.x + cam.f_82479_) * 1000) / 1000.0, dy = Math.round((t.y + cam.f_82480_) * 1000) / 1000.0, dz = Math.round((t.z + cam.f_82481_) * 1000) / 1000.0;
        return box.m_82386_(dx, dy, dz);
    }

    /** renderLineBox */
    public static void m_109646_(PoseStack poseStack, VertexConsumer consumer, AABB box, float r, float g, float b, float a) {
        // Minecraft writes this box's line vertices into the consumer, but this stub ignores the
        // consumer and the colour and only records the box in world coordinates, as the filled-box
        // method below does too.
        Frame.current().boxes.add(new Frame.Box(toWorld(poseStack, box), false));
    }

    /** addChainedFilledBoxVertices */
    public static void m_109556_(PoseStack poseStack, VertexConsumer consumer, double x1, double y1, double z1, double x2, double y2, double z2, float r, float g, float b, float a) {
        Frame.current().boxes.add(new Frame.Box(toWorld(poseStack, new AABB(x1, y1, z1, x2, y2, z2)), true));
    }
}
