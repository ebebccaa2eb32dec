// Stand-in for JEI's recipes screen: a category's icon, title and catalysts, and a page of its recipes
// laid out one under another. A mouse press on a recipe is simulated input, JEI only asking whether it would
// be handled; the release is real input, to the recipe whose handler took the press. The mouse wheel turns
// the page.
package mezz.jei.library;

import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;

public class RecipesGui extends Screen {
    private static final int TOP = 30, GAP = 8;
    public final IRecipeCategory<Object> category;
    private final List<Object> recipes;
    private final List<ItemStack> catalysts;
    /** the recipes of the page shown */
    public final List<RecipeLayout<Object>> layouts = new ArrayList<>();
    private int page;
    private RecipeLayout<Object> pressed;

    @SuppressWarnings("unchecked")
    RecipesGui(IRecipeCategory<?> category, List<Object> recipes, List<ItemStack> catalysts) {
        super(category.getTitle());
        this.category = (IRecipeCategory<Object>) category;
        this.recipes = recipes;
        this.catalysts = catalysts;
    }

    private int perPage() {
        return Math.max(1, (f_96544_ - TOP) / (category.getHeight() + GAP));
    }

    private int left() {
        return (f_96543_ - category.getWidth()) / 2;
    }

    protected void m_7856_() {
        layouts.clear();
        int first = page * perPage();
        for (int i = first; i < Math.min(recipes.size(), first + perPage()); i++)
            layouts.add(new RecipeLayout<>(category, recipes.get(i), left(), TOP + (i - first) * (category.getHeight() + GAP)));
    }

    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        category.getIcon().draw(g, left(), 8);
        g.m_280614_(f_96547_, category.getTitle(), left() + 20, 12, 0x404040, false);
        for (int i = 0; i < catalysts.size(); i++) g.m_280480_(catalysts.get(i), left() - 24, TOP + 18 * i);
        for (RecipeLayout<Object> l : layouts) l.draw(g, mouseX, mouseY);
    }

    public boolean m_6375_(double x, double y, int button) {
        pressed = null;
        for (RecipeLayout<Object> l : layouts) {
            if (l.click(x, y, button, true)) {
                pressed = l;
                return true;
            }
        }
        return false;
    }

    public boolean m_6348_(double x, double y, int button) {
        RecipeLayout<Object> l = pressed;
        pressed = null;
        return l != null && l.click(x, y, button, false);
    }

    /** Turns to the next page (wheel down) or the one before; false when there is none. */
    public boolean m_6050_(double x, double y, double delta) {
        int next = page - (int) Math.signum(delta);
        if (next < 0 || next * perPage() >= recipes.size()) return false;
        page = next;
        m_7856_();
        return true;
    }

    public String toString() {
        return "RecipesGui{" + category.getTitle().getString() + ", page " + (page + 1) + ": " + layouts.stream().map(l -> l.recipe instanceof Recipe<?> r ? r.m_6423_() : l.recipe).toList() + "}";
    }
}
