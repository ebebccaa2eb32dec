// Stand-in for Minecraft's RecipeSerializer: only named in signatures.
package net.minecraft.world.item.crafting;

public interface RecipeSerializer<T> {
}
