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

    /**
     * Null until JEI calls onRuntimeAvailable. Shop entries loaded before that are not added
     * later.
     */
    public static IRecipeManager RECIPE_MANAGER;

    public static ResourceLocation UID = ResourceLocation.fromNamespaceAndPath("shopjei", "jei_plugin");

    /**
     * The category and catalyst are registered under this type, and every ShopJeiEntry is added to
     * it.
     */
    public static final RecipeType<ShopJeiEntry> RECIPE_TYPE = RecipeType.create("shopjei","shopjei", ShopJeiEntry.class);

    /**
     * Registering on the Forge bus lets onShopDataLoaded receive ShopDataLoadedEvent.
     */
    public ShopJeiJEIPlugin(){
        MinecraftForge.EVENT_BUS.register(this);
    }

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

    /**
     * Only the client's reads reach JEI, on its thread; in single-player the server reads the tabs
     * too.
     */
    @SubscribeEvent
    public void onShopDataLoaded(ShopDataLoadedEvent event) {
        if(RECIPE_MANAGER != null && RenderSystem.isOnRenderThread()){
            final List<ShopJeiEntry> entries = new LinkedList<>();
            AbstractShopTab shopTab = event.getShopTab();
            String title = shopTab.title.getString();
            AbstractShopEntry entry = event.getEntry();
            // Only item entries are wrapped, since ShopJeiEntry.getItemStack casts to
            // ShopItemEntryType. Other types leave the list empty.
            if(entry.getEntryType() instanceof ShopItemEntryType){
                entries.add(new ShopJeiEntry(title,shopTab,entry));
                ShopJeiEntry old = added.put(entry.entryUUID, entries.get(0));
                if(old != null) RECIPE_MANAGER.hideRecipes(RECIPE_TYPE, List.of(old));
            }
            // Recipes arrive one event at a time, as each entry is loaded.
            RECIPE_MANAGER.addRecipes(RECIPE_TYPE,entries);
        }
    }
}
