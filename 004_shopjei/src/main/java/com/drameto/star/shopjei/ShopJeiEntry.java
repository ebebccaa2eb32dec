package com.drameto.star.shopjei;

import com.drameto.star.shopjei.utils.FtbQuestUtils;

import dev.ftb.mods.ftbquests.quest.Quest;

import java.lang.reflect.Field;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.MethodsReturnNonnullByDefault;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraftforge.items.wrapper.RecipeWrapper;
import net.sixik.sdmshoprework.api.shop.AbstractShopEntry;
import net.sixik.sdmshoprework.api.shop.AbstractShopTab;
import net.sixik.sdmshoprework.common.shop.condition.ShopFTBQuestsCondition;
import net.sixik.sdmshoprework.common.shop.type.ShopItemEntryType;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
public class ShopJeiEntry implements Recipe<RecipeWrapper> {

    /**
     * Null when the shop library has no questID field, and getQuest then always returns null. The
     * value itself is read through the accessor mixin.
     */
    static Field questIDField;

    static {
        try{
            questIDField = ShopFTBQuestsCondition.class.getDeclaredField("questID");
            questIDField.setAccessible(true);
        }catch (NoSuchFieldException e){
            questIDField = null;
        }
    }

    private final String title;
    private final AbstractShopTab shopTab;
    private final AbstractShopEntry entry;

    public ShopJeiEntry(String title, AbstractShopTab shopTab,AbstractShopEntry entry) {
        this.title = title;
        this.shopTab = shopTab;
        this.entry = entry;
    }

    @Override
    public boolean m_5818_(RecipeWrapper container, Level level) {
        return false;
    }

    @Override
    public ItemStack m_5874_(RecipeWrapper container, RegistryAccess registryAccess) {
        return null;
    }

    @Override
    public boolean m_8004_(int width, int height) {
        return false;
    }

    @Override
    public ItemStack m_8043_(RegistryAccess registryAccess) {
        return null;
    }

    @Override
    public ResourceLocation m_6423_() {
        // The id is shopjei:<entry UUID>, so two entries sharing a UUID share an id.
        return ResourceLocation.fromNamespaceAndPath("shopjei", entry.entryUUID.toString());
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return null;
    }

    @Override
    public RecipeType<?> m_6671_() {
        return null;
    }

    public long getPrice(){
        return entry.entryPrice;
    }

    public boolean isSell(){
        return entry.isSell;
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * The tab's lock is checked first: a locked tab searches only the tab's conditions, even if
     * the entry is locked too. Returns null when nothing is locked or every quest of the locked
     * condition is completed.
     */
    @Nullable
    public Quest getQuest(){
        if(questIDField == null) return null;
        if(this.shopTab.isLocked()){
            return FtbQuestUtils.getQuest(this.shopTab.getTabConditions());
        }else if(entry.isLocked()){
            return FtbQuestUtils.getQuest(entry.getEntryConditions());
        }
        return null;
    }

    public String getQuestTitle(){
        Quest quest = getQuest();
        // Empty string, not null, when no pending quest is found.
        if(quest == null) return "";

        return quest.getTitle().getString();
    }

    public boolean isLock(){
        return entry.isLocked() || shopTab.isLocked();
    }

    /**
     * Taken from the entry, not from the tab given to the constructor.
     */
    public AbstractShopTab getShopTab() {
        return this.entry.getShopTab();
    }

    /**
     * Assumes an item entry. The plugin wraps only ShopItemEntryType entries; any other type would
     * throw ClassCastException here.
     */
    public ItemStack getItemStack() {
        return ((ShopItemEntryType)this.entry.getEntryType()).itemStack;
    }

    public long getCount(){
        return this.entry.entryCount;
    }

    public AbstractShopEntry getEntry() {
        return this.entry;
    }

}
