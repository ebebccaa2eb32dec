/*
 * Defines the JEI category that shows each shop entry as a one-step trade between the
 * lightmanscurrency:coin_copper item and an item, in the direction the entry sets, with a
 * clickable text link below an 87 by 25 background. getArea, draw and getTooltip each choose the
 * link label and width in the same order, lock first, then sell, then buy. Each also repeats the
 * centring arithmetic of isMouseOverLink, so a change to one branch must be copied to all of them.
 * A left click on the link opens the quest for locked entries and otherwise the screen from
 * SdmShopUIUtils.openBuyGui.
 */
package com.drameto.star.shopjei;

import com.mojang.blaze3d.MethodsReturnNonnullByDefault;
import com.mojang.blaze3d.platform.InputConstants;
import com.drameto.star.shopjei.utils.FtbQuestUtils;
import com.drameto.star.shopjei.utils.SdmShopUIUtils;

import java.util.Objects;

import javax.annotation.ParametersAreNonnullByDefault;

import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.ITooltipBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.gui.inputs.IJeiInputHandler;
import mezz.jei.api.gui.inputs.IJeiUserInput;
import mezz.jei.api.gui.widgets.IRecipeExtrasBuilder;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;

@ParametersAreNonnullByDefault
@MethodsReturnNonnullByDefault
public class ShopJeiCategory implements IRecipeCategory<ShopJeiEntry> {

    private final IDrawable background;
    private final IDrawable icon;

    public static final ResourceLocation BACKGROUND_TEXTURE = ResourceLocation.fromNamespaceAndPath("shopjei", "textures/gui/shopjei.png");

    /**
     * Extra rows below the link; they are only added to the category height and do not move the
     * link.
     */
    private static final int LINK_MARGIN_BOTTOM = 2;

    /**
     * Assigned during class loading, ahead of the static block that reads it, so this field and
     * the label texts must stay declared above that block or it would see null.
     */
    private static final Minecraft mc = Minecraft.m_91087_();
    /**
     * Height of the link strip, read once from mc.f_91062_ when the class loads; it is both the
     * hit-area height and part of getHeight.
     */
    private static final int LINK_HEIGHT;

    private static final MutableComponent BUY_BUTTON_TEXT = Component.m_237115_("gui.shopjei.buy");
    private static final MutableComponent SELL_BUTTON_TEXT = Component.m_237115_("gui.shopjei.sell");
    private static final MutableComponent LOCK_BUTTON_TEXT= Component.m_237115_("gui.shopjei.lock");
    /**
     * Computed once at class load from the label components through mc.f_91062_; each width
     * centres its label and bounds its clickable rectangle.
     */
    private static final int BUY_BUTTON_WIDTH;
    private static final int SELL_BUTTON_WIDTH;
    private static final int LOCK_BUTTON_WIDTH;

    static {
        //noinspection ConstantValue
        LINK_HEIGHT = mc.f_91062_.f_92710_;
        BUY_BUTTON_WIDTH = mc.f_91062_.m_92852_(BUY_BUTTON_TEXT);
        SELL_BUTTON_WIDTH = mc.f_91062_.m_92852_(SELL_BUTTON_TEXT);
        LOCK_BUTTON_WIDTH = mc.f_91062_.m_92852_(LOCK_BUTTON_TEXT);
    }

    public ShopJeiCategory(IGuiHelper guiHelper) {
        icon = guiHelper.createDrawableIngredient(VanillaTypes.ITEM_STACK, new ItemStack(Items.f_42516_));
        // The 87 by 25 region taken from the texture's top-left corner sets getWidth, the link's y
        // position and the centring of every label.
        background = guiHelper.createDrawable(BACKGROUND_TEXTURE, 0, 0, 87, 25);
    }

    @Override
    public RecipeType<ShopJeiEntry> getRecipeType() {
        return ShopJeiJEIPlugin.RECIPE_TYPE;
    }

    @Override
    public Component getTitle() {
        return Component.m_237115_("gui.shopjei.info");
    }

    @Override
    public IDrawable getIcon() {
        return icon;
    }

    @Override
    public int getWidth() {
        return background.getWidth();
    }

    @Override
    public int getHeight() {
        // Places the link row and its margin below the background, giving 25 + LINK_HEIGHT + 2.
        return background.getHeight() + LINK_HEIGHT  + LINK_MARGIN_BOTTOM;
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, ShopJeiEntry data, IFocusGroup focuses) {
        // Looks the coin item up on every call; if the registry gives null, Items.f_41852_ is used
        // so the stacks can still be built.
        Item money = Objects.requireNonNullElse(ForgeRegistries.ITEMS.getValue(ResourceLocation.fromNamespaceAndPath("lightmanscurrency", "coin_copper")), Items.f_41852_);
        // A buy entry lists coins as input and the item as output, and a sell entry swaps them,
        // both at y 5 and x 7 and 65. Only the item of the entry's stack is kept, with the entry
        // count and price cast to int as stack sizes.
        if(!data.isSell()) {
            builder.addSlot(RecipeIngredientRole.INPUT, 7, 5).addItemStack(new ItemStack(money, (int) data.getPrice()));
            builder.addSlot(RecipeIngredientRole.OUTPUT, 65, 5).addItemStack(new ItemStack(data.getItemStack().m_41720_(), (int) data.getCount()));
        }else{
            builder.addSlot(RecipeIngredientRole.INPUT, 7, 5).addItemStack(new ItemStack(data.getItemStack().m_41720_(), (int) data.getCount()));
            builder.addSlot(RecipeIngredientRole.OUTPUT, 65, 5).addItemStack(new ItemStack(money, (int) data.getPrice()));
        }
    }

    @Override
    public void createRecipeExtras(IRecipeExtrasBuilder builder, ShopJeiEntry data, IFocusGroup focuses) {
        // Clickable link below the recipe: opens the quest when locked, otherwise the shop buy screen
        builder.addInputHandler(new IJeiInputHandler() {

            @Override
            public ScreenRectangle getArea() {
                // Centres the label under the background: with a label 30 wide, x = (87 - 30) / 2
                // = 28 by integer division, and y = 25.
                if(data.isLock()){
                    int linkX = (background.getWidth() - LOCK_BUTTON_WIDTH) / 2;
                    int linkY = background.getHeight();
                    return new ScreenRectangle(linkX, linkY, LOCK_BUTTON_WIDTH, LINK_HEIGHT);
                }else if(data.isSell()) {
                    int linkX = (background.getWidth() - SELL_BUTTON_WIDTH) / 2;
                    int linkY = background.getHeight();
                    return new ScreenRectangle(linkX, linkY, SELL_BUTTON_WIDTH, LINK_HEIGHT);
                }else{
                    int linkX = (background.getWidth() - BUY_BUTTON_WIDTH) / 2;
                    int linkY = background.getHeight();
                    return new ScreenRectangle(linkX, linkY, BUY_BUTTON_WIDTH, LINK_HEIGHT);
                }
            }

            @Override
            public boolean handleInput(double mouseX, double mouseY, IJeiUserInput input) {
                InputConstants.Key key = input.getKey();
                // Only the left button acts. JEI first asks with simulated input whether the click
                // is taken; taking it there, without acting, is what routes the real input here.
                boolean isLeftClick = key.m_84868_() == InputConstants.Type.MOUSE && key.m_84873_() == 0;

                Minecraft minecraft = Minecraft.m_91087_();
                if (isLeftClick) {
                    if (input.isSimulate()) return true;
                    minecraft.m_91106_().m_120367_(SimpleSoundInstance.m_263171_(SoundEvents.f_12490_, 1.0F));
                    // Lock is checked first, so a locked sell entry opens its quest; the quest
                    // comes from ShopJeiEntry.getQuest, which can be null.
                    if(data.isLock()) FtbQuestUtils.openGui(data.getQuest());
                    else SdmShopUIUtils.openBuyGui(data.getShopTab(), data.getEntry());
                    return true;
                }

                // Other buttons and keys are not taken, so JEI handles them.
                return false;
            }
        });
    }

    @Override
    public void draw(ShopJeiEntry data, IRecipeSlotsView recipeSlotsView, GuiGraphics guiGraphics, double mouseX, double mouseY) {

        // The background is drawn first so that the link text lands on top of it.
        background.draw(guiGraphics, 0, 0);

        Minecraft minecraft = Minecraft.m_91087_();
        MutableComponent linkComponent;
        final int linkX;
        final int linkY;
        final boolean isMouseOverLink;
        // This follows the same lock, sell, buy order as getArea, so the drawn label matches the
        // clickable rectangle.
        if(data.isLock()){
            linkComponent = LOCK_BUTTON_TEXT;
            linkX = (background.getWidth() - LOCK_BUTTON_WIDTH) / 2;
            linkY = background.getHeight();
            isMouseOverLink = isMouseOverLink(mouseX, mouseY, LOCK_BUTTON_WIDTH);
        }else if(data.isSell()) {
            linkComponent = SELL_BUTTON_TEXT;
            linkX = (background.getWidth() - SELL_BUTTON_WIDTH) / 2;
            linkY = background.getHeight();
            isMouseOverLink = isMouseOverLink(mouseX, mouseY, SELL_BUTTON_WIDTH);
        }else{
            linkComponent = BUY_BUTTON_TEXT;
            linkX = (background.getWidth() - BUY_BUTTON_WIDTH) / 2;
            linkY = background.getHeight();
            isMouseOverLink = isMouseOverLink(mouseX, mouseY, BUY_BUTTON_WIDTH);
        }

        linkComponent = linkComponent.m_130938_(style -> style.m_131162_(true));
        final int linkColor;
        // Hovering changes only the colour; the link position does not change.
        if (isMouseOverLink) {
            linkColor = 0xFFADD8E6;
        } else {
            linkColor = 0xFF3366CC;
        }
        guiGraphics.m_280614_(minecraft.f_91062_, linkComponent, linkX, linkY, linkColor, false);
    }

    /**
     * Tests a point against the centred link rectangle in category coordinates. The left and top
     * edges are inclusive and the right and bottom edges exclusive, so with linkX 28 and width 30,
     * x from 28 up to but not including 58 hits.
     */
    public boolean isMouseOverLink(double mouseX, double mouseY, int width) {
        int linkX = (background.getWidth() - width) / 2;
        int linkY = background.getHeight();
        return mouseX >= linkX && mouseX < linkX + width && mouseY >= linkY && mouseY < linkY + LINK_HEIGHT;
    }

    @Override
    public void getTooltip(ITooltipBuilder tooltip, ShopJeiEntry data, IRecipeSlotsView recipeSlotsView, double mouseX, double mouseY) {
        // Picks the width in the same order as draw, so the tooltip appears exactly where the
        // label is drawn.
        final boolean isMouseOverLink;
        if(data.isLock()) {
            isMouseOverLink = isMouseOverLink(mouseX, mouseY, LOCK_BUTTON_WIDTH);
        }else if(data.isSell()) {
            isMouseOverLink = isMouseOverLink(mouseX, mouseY, SELL_BUTTON_WIDTH);
        }else{
            isMouseOverLink = isMouseOverLink(mouseX, mouseY, BUY_BUTTON_WIDTH);
        }
        if (isMouseOverLink) {
            // A locked entry gets only the quest lines, and the return skips the price lines;
            // getQuestTitle gives an empty string when no quest is found.
            if(data.isLock()){
                tooltip.add(Component.m_237115_("gui.shopjei.lock_info").m_130940_(ChatFormatting.YELLOW));
                tooltip.add(Component.m_237110_("gui.shopjei.click_lock", data.getQuestTitle()).m_130940_(ChatFormatting.GRAY));
                return;
            }

            // Buy and sell differ only in the first line, and both then show the entry price.
            if(!data.isSell()) {
                tooltip.add(Component.m_237115_("gui.shopjei.click_buy").m_130940_(ChatFormatting.YELLOW));
                tooltip.add(Component.m_237110_("gui.shopjei.show_money", data.getPrice()).m_130940_(ChatFormatting.GRAY));
            }else{
                tooltip.add(Component.m_237115_("gui.shopjei.click_sell").m_130940_(ChatFormatting.YELLOW));
                tooltip.add(Component.m_237110_("gui.shopjei.show_money", data.getPrice()).m_130940_(ChatFormatting.GRAY));
            }
        }
    }
}
