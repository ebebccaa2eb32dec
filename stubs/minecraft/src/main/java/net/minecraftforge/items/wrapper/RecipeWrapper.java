// Stand-in for Forge's RecipeWrapper: only named as a recipe's container type.
package net.minecraftforge.items.wrapper;

public class RecipeWrapper {
}
