/*
 * Registers the shop category with JEI and feeds it recipes as shop data arrives. The constructor
 * subscribes the plugin to the Forge event bus, and onRuntimeAvailable stores the recipe manager
 * in a static field. Each ShopDataLoadedEvent then turns one item entry into a ShopJeiEntry added
 * under RECIPE_TYPE, first hiding any recipe added earlier for the same entry UUID.
 */
package com.drameto.star.shopjei;

import com.drameto.star.shopjei.event.ShopDataLoadedEvent;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.recipe.IRecipeManager;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.runtime.IJeiRuntime;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.sixik.sdmshoprework.api.shop.AbstractShopEntry;
import net.sixik.sdmshoprework.api.shop.AbstractShopTab;
import net.sixik.sdmshoprework.common.shop.type.ShopItemEntryType;

import org.jetbrains.annotations.NotNull;

@JeiPlugin
public class ShopJeiJEIPlugin implements IModPlugin {

    public ShopJeiJEIPlugin() {
        // Without this registration onShopDataLoaded would never receive events; the bus holds
        // this very plugin instance, including its map of added recipes.
        MinecraftForge.EVENT_BUS.register(this);
    }

    /**
     * Null until onRuntimeAvailable runs, and onShopDataLoaded checks it before every use.
     */
    public static IRecipeManager RECIPE_MANAGER;

    public static ResourceLocation UID = ResourceLocation.fromNamespaceAndPath("shopjei", "jei_plugin");

    /**
     * ShopJeiCategory.getRecipeType returns this same object, which is how the category and the
     * added recipes are matched.
     */
    public static final RecipeType<ShopJeiEntry> RECIPE_TYPE =
            RecipeType.create("shopjei", "shopjei", ShopJeiEntry.class);

    @NotNull
    @Override
    public ResourceLocation getPluginUid() {
        return UID;
    }

    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        registration.addRecipeCategories(new ShopJeiCategory(registration.getJeiHelpers().getGuiHelper()));
    }

    @Override
    public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
        registration.addRecipeCatalyst(new ItemStack(Items.f_42616_), RECIPE_TYPE);
    }

    @Override
    public void onRuntimeAvailable(@NotNull IJeiRuntime jeiRuntime) {
        RECIPE_MANAGER = jeiRuntime.getRecipeManager();
    }

    /** The recipe each shop entry was last added as: a tab read again replaces it, not adds a copy. */
    private final Map<UUID, ShopJeiEntry> added = new HashMap<>();

    @SubscribeEvent
    public void onShopDataLoaded(ShopDataLoadedEvent event) {
        // Events that arrive before the runtime is available are dropped, not queued. Only the
        // client's reads reach JEI, on its thread; in single-player the server reads the tabs too.
        if(RECIPE_MANAGER == null || !RenderSystem.isOnRenderThread()) return;

        // Holds at most one recipe; for an entry that is not an item entry it stays empty, and
        // addRecipes receives an empty list.
        List<ShopJeiEntry> entries = new LinkedList<>();

        final AbstractShopTab shopTab = event.getShopTab();
        final String title = shopTab.title.getString();
        final AbstractShopEntry entry = event.getEntry();

        if(entry.getEntryType() instanceof ShopItemEntryType){
            entries.add(new ShopJeiEntry(title, entry));
            // The earlier recipe for this UUID is hidden, not removed, before the new one is
            // added.
            ShopJeiEntry old = added.put(entry.entryUUID, entries.get(0));
            if(old != null) RECIPE_MANAGER.hideRecipes(RECIPE_TYPE, List.of(old));
        }

        RECIPE_MANAGER.addRecipes(RECIPE_TYPE, entries);
    }

}
