// Stand-in for JEI's own part: builds the @JeiPlugin classes of the loaded mods and hands them the
// category and catalyst registrations at start, then the runtime once the player is in the world (the
// first client player tick); keeps categories, catalysts and recipes per type, and shows them.
package mezz.jei.library;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.recipe.IRecipeManager;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.runtime.IJeiRuntime;
import mezz.jei.api.runtime.IRecipesGui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

import standin.ModLoader;

public class Jei implements IRecipeCategoryRegistration, IRecipeCatalystRegistration, IJeiHelpers, IGuiHelper, IJeiRuntime, IRecipeManager, IRecipesGui {
    private static Jei runtime;
    private final Map<RecipeType<?>, IRecipeCategory<?>> categories = new HashMap<>();
    private final Map<RecipeType<?>, List<ItemStack>> catalysts = new HashMap<>();
    private final Map<RecipeType<?>, List<Object>> recipes = new HashMap<>();

    public static void start() {
        Jei jei = new Jei();
        List<IModPlugin> plugins = new ArrayList<>();
        try {
            for (ModLoader.Scanned s : ModLoader.annotatedWith("Lmezz/jei/api/JeiPlugin;"))
                plugins.add((IModPlugin) Class.forName(s.className(), true, Thread.currentThread().getContextClassLoader()).getConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("A JEI plugin cannot be built", e);
        }
        plugins.forEach(p -> p.registerCategories(jei));
        plugins.forEach(p -> p.registerRecipeCatalysts(jei));
        MinecraftForge.EVENT_BUS.addListener(TickEvent.PlayerTickEvent.class, e -> {
            if (runtime != null || !e.player.m_9236_().f_46443_) return;
            runtime = jei;
            plugins.forEach(p -> p.onRuntimeAvailable(jei));
        });
    }

    /** The runtime, or null until it is available. */
    public static IJeiRuntime runtime() {
        return runtime;
    }

    public void addRecipeCategories(IRecipeCategory<?>... recipeCategories) {
        for (IRecipeCategory<?> c : recipeCategories) categories.put(c.getRecipeType(), c);
    }

    public IJeiHelpers getJeiHelpers() {
        return this;
    }

    public void addRecipeCatalyst(ItemStack ingredient, RecipeType<?>... recipeTypes) {
        for (RecipeType<?> t : recipeTypes) catalysts.computeIfAbsent(t, k -> new ArrayList<>()).add(ingredient);
    }

    public IGuiHelper getGuiHelper() {
        return this;
    }

    /** A region of a texture, drawn at its size. */
    public IDrawable createDrawable(ResourceLocation location, int u, int v, int width, int height) {
        return drawable(width, height, (g, x, y) -> g.m_280218_(location, x, y, u, v, width, height));
    }

    /** An item stack drawn as an item, 16 by 16. */
    public <V> IDrawable createDrawableIngredient(IIngredientType<V> type, V ingredient) {
        // The type argument is ignored and the ingredient must be an ItemStack, unlike JEI, which
        // draws an ingredient of any registered type through that type's renderer.
        return drawable(16, 16, (g, x, y) -> g.m_280480_((ItemStack) ingredient, x, y));
    }

    private interface Draw {
        void draw(GuiGraphics g, int x, int y);
    }

    private static IDrawable drawable(int width, int height, Draw draw) {
        return new IDrawable() {
            public int getWidth() {
                return width;
            }

            public int getHeight() {
                return height;
            }

            public void draw(GuiGraphics g, int x, int y) {
                draw.draw(g, x, y);
            }
        };
    }

    public IRecipeManager getRecipeManager() {
        return this;
    }

    public IRecipesGui getRecipesGui() {
        return this;
    }

    public <T> void addRecipes(RecipeType<T> recipeType, List<T> list) {
        recipes.computeIfAbsent(recipeType, k -> new ArrayList<>()).addAll(list);
    }

    /** Hidden recipes are shown no more. */
    public <T> void hideRecipes(RecipeType<T> recipeType, Collection<T> hidden) {
        recipes.getOrDefault(recipeType, new ArrayList<>()).removeAll(hidden);
    }

    public void showTypes(List<RecipeType<?>> recipeTypes) {
        RecipeType<?> t = recipeTypes.get(0);
        Minecraft.m_91087_().m_91152_(new RecipesGui(categories.get(t), recipes.getOrDefault(t, List.of()), catalysts.getOrDefault(t, List.of())));
    }
}
