// Stand-in for Minecraft's RecipeType: only named in signatures.
package net.minecraft.world.item.crafting;

public interface RecipeType<T> {
}
