// Stand-in for SDM Shop's AbstractShopTab: a tab of the shop, its conditions and its entries, read
// from NBT, each entry through createShopEntry.
package net.sixik.sdmshoprework.api.shop;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.sixik.sdmshoprework.common.shop.ShopEntry;

public abstract class AbstractShopTab {
    public UUID shopTabUUID = UUID.randomUUID();
    public Component title = Component.m_237119_();
    private final List<AbstractShopEntry> tabEntry = new ArrayList<>();
    private final List<AbstractShopEntryCondition> tabConditions = new ArrayList<>();

    public List<AbstractShopEntry> getTabEntry() {
        return tabEntry;
    }

    public List<AbstractShopEntryCondition> getTabConditions() {
        return tabConditions;
    }

    /** Locked while one of its conditions is. */
    public boolean isLocked() {
        return tabConditions.stream().anyMatch(AbstractShopEntryCondition::isLocked);
    }

    /** Reads one entry of the tab and adds it. */
    public void createShopEntry(CompoundTag nbt) {
        ShopEntry entry = new ShopEntry(this);
        entry.deserializeNBT(nbt);
        tabEntry.add(entry);
    }

    public void deserializeNBT(CompoundTag nbt) {
        if (nbt.m_128403_("uuid")) shopTabUUID = nbt.m_128342_("uuid");
        title = Component.m_237113_(nbt.m_128461_("title"));
        AbstractShopEntryCondition.read(nbt, tabConditions);
        tabEntry.clear();
        for (Tag t : nbt.m_128437_("entries", Tag.TAG_COMPOUND)) createShopEntry((CompoundTag) t);
    }
}
