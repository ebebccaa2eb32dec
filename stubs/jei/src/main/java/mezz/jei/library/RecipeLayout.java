// Stand-in for JEI's recipe layout: one recipe laid out through its category at a place on screen, with
// its slots (role, position, stacks) and input handlers; it draws the recipe and its tooltip and hands a
// click to the input handler whose area holds the mouse.
package mezz.jei.library;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.gui.inputs.IJeiInputHandler;
import mezz.jei.api.gui.inputs.IJeiUserInput;
import mezz.jei.api.gui.widgets.IRecipeExtrasBuilder;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class RecipeLayout<T> implements IRecipeLayoutBuilder, IRecipeExtrasBuilder, IRecipeSlotsView {
    public record Slot(RecipeIngredientRole role, int x, int y, List<ItemStack> stacks) implements IRecipeSlotBuilder {
        public IRecipeSlotBuilder addItemStack(ItemStack itemStack) {
            stacks.add(itemStack);
            return this;
        }
    }

    private record UserInput(InputConstants.Key getKey, boolean isSimulate) implements IJeiUserInput {
    }

    private final IRecipeCategory<T> category;
    public final T recipe;
    /** where the recipe's top left corner is on screen */
    public final int x, y;
    public final List<Slot> slots = new ArrayList<>();
    private final List<IJeiInputHandler> inputHandlers = new ArrayList<>();

    RecipeLayout(IRecipeCategory<T> category, T recipe, int x, int y) {
        this.category = category;
        this.recipe = recipe;
        this.x = x;
        this.y = y;
        IFocusGroup noFocus = new IFocusGroup() {
        };
        category.setRecipe(this, recipe, noFocus);
        category.createRecipeExtras(this, recipe, noFocus);
    }

    public IRecipeSlotBuilder addSlot(RecipeIngredientRole role, int x, int y) {
        Slot slot = new Slot(role, x, y, new ArrayList<>());
        slots.add(slot);
        return slot;
    }

    public void addInputHandler(IJeiInputHandler inputHandler) {
        inputHandlers.add(inputHandler);
    }

    /** The category's drawing and each slot's first stack; then, with the mouse on the recipe, its tooltip beside the mouse. */
    void draw(GuiGraphics g, int mouseX, int mouseY) {
        double mx = mouseX - x, my = mouseY - y;
        g.m_280168_().m_85836_();
        g.m_280168_().m_85837_(x, y, 0);
        category.draw(recipe, this, g, mx, my);
        for (Slot s : slots) if (!s.stacks.isEmpty()) g.m_280480_(s.stacks.get(0), s.x, s.y);
        g.m_280168_().m_85849_();
        if (mx < 0 || my < 0 || mx >= category.getWidth() || my >= category.getHeight()) return;
        List<Component> lines = new ArrayList<>();
        category.getTooltip(lines::add, recipe, this, mx, my);
        for (int i = 0; i < lines.size(); i++) {
            ChatFormatting color = lines.get(i).m_7383_().getColorFormatting();
            g.m_280430_(Minecraft.m_91087_().f_91062_, lines.get(i), mouseX + 12, mouseY - 12 + 10 * i, color == null ? 0xFFFFFF : color.m_126665_());
        }
    }

    /** Hands a mouse button to the first input handler whose area holds the mouse and that takes it. */
    boolean click(double mouseX, double mouseY, int button, boolean simulate) {
        double mx = mouseX - x, my = mouseY - y;
        IJeiUserInput input = new UserInput(InputConstants.Type.MOUSE.m_84895_(button), simulate);
        for (IJeiInputHandler h : inputHandlers) if (h.getArea().contains(mx, my) && h.handleInput(mx, my, input)) return true;
        return false;
    }
}
