// Stand-in for SDM Shop's AbstractShopEntry: one thing to buy or sell in a tab, read from NBT.
package net.sixik.sdmshoprework.api.shop;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;

public abstract class AbstractShopEntry {
    private final AbstractShopTab shopTab;
    public UUID entryUUID = UUID.randomUUID();
    public long entryPrice;
    public long entryCount = 1;
    public boolean isSell;
    private AbstractEntryType entryType;
    private final List<AbstractShopEntryCondition> entryConditions = new ArrayList<>();

    protected AbstractShopEntry(AbstractShopTab shopTab) {
        this.shopTab = shopTab;
    }

    public AbstractShopTab getShopTab() {
        return shopTab;
    }

    public AbstractEntryType getEntryType() {
        return entryType;
    }

    public List<AbstractShopEntryCondition> getEntryConditions() {
        return entryConditions;
    }

    /** Locked while one of its own conditions is. */
    public boolean isLocked() {
        return entryConditions.stream().anyMatch(AbstractShopEntryCondition::isLocked);
    }

    public void deserializeNBT(CompoundTag nbt) {
        if (nbt.m_128403_("uuid")) entryUUID = nbt.m_128342_("uuid");
        entryPrice = nbt.m_128454_("price");
        entryCount = nbt.m_128454_("count");
        isSell = nbt.m_128471_("sell");
        entryType = AbstractEntryType.read(nbt.m_128469_("type"));
        AbstractShopEntryCondition.read(nbt, entryConditions);
    }

    public String toString() {
        return (isSell ? "sell " : "buy ") + entryCount + " " + entryType + " for " + entryPrice + " (" + entryUUID + ")";
    }
}
