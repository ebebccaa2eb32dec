// Stand-in for JEI's IRecipesGui.
package mezz.jei.api.runtime;

import java.util.List;

import mezz.jei.api.recipe.RecipeType;

public interface IRecipesGui {
    /** Opens the recipes screen on the first of the types. */
    void showTypes(List<RecipeType<?>> recipeTypes);
}
