// Stand-in for SDM Shop's shop: its tabs, read from NBT as the client gets them from the server. The
// static tag makers are the harness's, to write such data by hand.
package net.sixik.sdmshoprework.common.shop;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.sixik.sdmshoprework.api.shop.AbstractShopTab;

public class ShopBase {
    public static final ShopBase CLIENT = new ShopBase();
    public final List<AbstractShopTab> shopTabs = new ArrayList<>();

    /** Replaces the tabs with those of the tag's "tabs" list. */
    public void deserializeNBT(CompoundTag nbt) {
        shopTabs.clear();
        for (Tag t : nbt.m_128437_("tabs", Tag.TAG_COMPOUND)) {
            ShopTab tab = new ShopTab();
            tab.deserializeNBT((CompoundTag) t);
            shopTabs.add(tab);
        }
    }

    /**
     * Not part of SDM Shop's ShopBase: the static makers write tags in the layout deserializeNBT
     * reads.
     */
    public static CompoundTag shop(CompoundTag... tabs) {
        CompoundTag t = new CompoundTag();
        t.m_128365_("tabs", list(tabs));
        return t;
    }

    /** A tab; quest codes, if any, make its FTB Quests condition. */
    public static CompoundTag tab(String title, List<String> quests, CompoundTag... entries) {
        CompoundTag t = conditions(quests.toArray(String[]::new));
        t.m_128359_("title", title);
        t.m_128365_("entries", list(entries));
        return t;
    }

    public static CompoundTag itemEntry(UUID id, String item, long price, long count, boolean sell, String... quests) {
        CompoundTag type = new CompoundTag();
        type.m_128359_("id", "item");
        type.m_128359_("item", item);
        return entry(id, type, price, count, sell, quests);
    }

    public static CompoundTag commandEntry(UUID id, String command, long price) {
        CompoundTag type = new CompoundTag();
        type.m_128359_("id", "command");
        type.m_128359_("command", command);
        // Written with count 1, as a buy, with no quest condition.
        return entry(id, type, price, 1, false);
    }

    private static CompoundTag entry(UUID id, CompoundTag type, long price, long count, boolean sell, String... quests) {
        CompoundTag t = conditions(quests);
        t.m_128362_("uuid", id);
        t.m_128365_("type", type);
        t.m_128356_("price", price);
        t.m_128356_("count", count);
        t.m_128379_("sell", sell);
        return t;
    }

    private static CompoundTag conditions(String... quests) {
        CompoundTag t = new CompoundTag();
        // No quests write no "conditions" key, which reads back as no conditions, so never locked.
        if (quests.length == 0) return t;
        CompoundTag c = new CompoundTag();
        c.m_128359_("id", "ftbquests");
        c.m_128365_("quests", list(java.util.Arrays.stream(quests).map(StringTag::m_129297_).toArray(Tag[]::new)));
        t.m_128365_("conditions", list(c));
        return t;
    }

    private static ListTag list(Tag... tags) {
        ListTag l = new ListTag();
        l.addAll(List.of(tags));
        return l;
    }
}
