// Stand-in for Minecraft's BlockEntity: named by the parts, never made by the stand-in world.
package net.minecraft.world.level.block.entity;

public class BlockEntity {
}
