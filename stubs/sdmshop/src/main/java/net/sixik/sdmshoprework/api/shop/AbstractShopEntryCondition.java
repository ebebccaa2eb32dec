// Stand-in for SDM Shop's entry condition: what keeps a tab or an entry locked.
package net.sixik.sdmshoprework.api.shop;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.sixik.sdmshoprework.common.shop.condition.ShopFTBQuestsCondition;

public abstract class AbstractShopEntryCondition {
    public abstract boolean isLocked();

    /** Replaces the conditions with those of the tag's "conditions" list; "ftbquests" ones list their "quests" codes. */
    static void read(CompoundTag nbt, List<AbstractShopEntryCondition> into) {
        into.clear();
        for (Tag t : nbt.m_128437_("conditions", Tag.TAG_COMPOUND)) {
            CompoundTag c = (CompoundTag) t;
            if (!c.m_128461_("id").equals("ftbquests")) throw new IllegalArgumentException("Unknown shop condition " + c);
            List<String> quests = new ArrayList<>();
            for (Tag q : c.m_128437_("quests", Tag.TAG_STRING)) quests.add(q.m_7916_());
            into.add(new ShopFTBQuestsCondition(quests));
        }
    }
}
