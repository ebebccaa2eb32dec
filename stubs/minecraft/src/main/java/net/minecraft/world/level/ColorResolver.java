// Stand-in for Minecraft's ColorResolver: how a biome tints a block; the stand-in has no biomes.
package net.minecraft.world.level;

public interface ColorResolver {
}
