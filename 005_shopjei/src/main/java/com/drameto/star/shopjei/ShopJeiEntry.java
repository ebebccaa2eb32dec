/*
 * Wraps one item shop entry as a recipe object so JEI can list it, and gives ShopJeiCategory the
 * entry's price, count, direction, lock state and tab. The Recipe overrides hold no crafting
 * logic; only the id, built from the entry's UUID, carries entry data. For locked entries,
 * getQuest reads the quest ids from the shop's quest condition by reflection and passes them to
 * FtbQuestUtils.
 */
package com.drameto.star.shopjei;

import com.drameto.star.shopjei.utils.FtbQuestUtils;

import dev.ftb.mods.ftbquests.quest.Quest;

import java.lang.reflect.Field;
import java.util.List;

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
import net.sixik.sdmshoprework.api.shop.AbstractShopEntryCondition;
import net.sixik.sdmshoprework.api.shop.AbstractShopTab;
import net.sixik.sdmshoprework.common.shop.condition.ShopFTBQuestsCondition;
import net.sixik.sdmshoprework.common.shop.type.ShopItemEntryType;

@ParametersAreNonnullByDefault
@MethodsReturnNonnullByDefault
public class ShopJeiEntry implements Recipe<RecipeWrapper> {

    /**
     * Reflective handle to the private questID field of ShopFTBQuestsCondition, resolved once at
     * class load. It is null when that field does not exist, and then getQuest returns null for
     * every entry.
     */
    static Field questIDField;

    static {
        try {
            questIDField = ShopFTBQuestsCondition.class.getDeclaredField("questID");
            questIDField.setAccessible(true);
        } catch (NoSuchFieldException e) {
            questIDField = null;
        }
    }

    private final String title;
    private final AbstractShopEntry entry;

    public ShopJeiEntry(String title, AbstractShopEntry entry) {
        this.title = title;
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
        // Uses the entry's UUID as the path under the shopjei namespace, so each shop entry maps
        // to one id.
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
        return title;
    }

    @Nullable
    public Quest getQuest(){
        if(questIDField == null) return null;
        // Only the first locked quest condition counts: its result is returned even when it is
        // empty, and later conditions are never examined.
        for (AbstractShopEntryCondition entryCondition : entry.getEntryConditions()) {
            if(entryCondition instanceof ShopFTBQuestsCondition){
                if(entryCondition.isLocked()){
                    try {
                        // The field value is passed as a raw List, and the first quest that
                        // FtbQuestUtils.getNoLockQuests returns is the one shown and opened.
                        List<Quest> quests = FtbQuestUtils.getNoLockQuests((List) questIDField.get(entryCondition));
                        if(quests.isEmpty()) return null;
                        return quests.get(0);
                    } catch (IllegalAccessException e) {
                        return null;
                    }
                }
            }
        }
        return null;
    }

    public String getQuestTitle(){
        Quest quest = getQuest();
        // An empty string when no quest is found keeps the tooltip's formatted line working.
        if(quest == null) return "";
        return quest.getTitle().getString();
    }

    public boolean isLock(){
        return entry.isLocked();
    }

    public AbstractShopTab getShopTab(){
        return entry.getShopTab();
    }

    public ItemStack getItemStack(){
        // The cast holds for entries made by ShopJeiJEIPlugin, which only wraps entries whose type
        // is ShopItemEntryType.
        return ((ShopItemEntryType) entry.getEntryType()).itemStack;
    }
    public long getCount(){
        return entry.entryCount;
    }

    public AbstractShopEntry getEntry(){
        return entry;
    }
}
