// Stand-in for SDM Shop's entry type: what an entry trades.
package net.sixik.sdmshoprework.api.shop;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import net.sixik.sdmshoprework.common.shop.type.ShopCommandEntryType;
import net.sixik.sdmshoprework.common.shop.type.ShopItemEntryType;

public abstract class AbstractEntryType {
    /** The type a tag names by its "id": "item" (an "item" id) or "command" (a "command"). */
    public static AbstractEntryType read(CompoundTag nbt) {
        return switch (nbt.m_128461_("id")) {
            case "item" -> new ShopItemEntryType(new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(nbt.m_128461_("item")))));
            case "command" -> new ShopCommandEntryType(nbt.m_128461_("command"));
            default -> throw new IllegalArgumentException("Unknown shop entry type " + nbt);
        };
    }
}
