// Stand-in for Minecraft's CollisionContext: who asks for a shape; nothing in it is read here.
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
}
