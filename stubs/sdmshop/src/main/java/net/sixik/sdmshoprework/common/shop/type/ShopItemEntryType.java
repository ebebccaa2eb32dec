// Stand-in for SDM Shop's item entry type: the entry trades an item.
package net.sixik.sdmshoprework.common.shop.type;

import net.minecraft.world.item.ItemStack;
import net.sixik.sdmshoprework.api.shop.AbstractEntryType;

public class ShopItemEntryType extends AbstractEntryType {
    public ItemStack itemStack;

    public ShopItemEntryType(ItemStack itemStack) {
        this.itemStack = itemStack;
    }

    public String toString() {
        return String.valueOf(itemStack.m_41720_());
    }
}
