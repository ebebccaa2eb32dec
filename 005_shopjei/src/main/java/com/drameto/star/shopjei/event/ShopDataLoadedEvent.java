/*
 * Carries a shop tab and one entry belonging to it on the Forge event bus, so listeners can react
 * to each loaded shop entry without depending on the mixin that posts it.
 */
package com.drameto.star.shopjei.event;

import net.minecraftforge.eventbus.api.Event;
import net.sixik.sdmshoprework.api.shop.AbstractShopEntry;
import net.sixik.sdmshoprework.api.shop.AbstractShopTab;

/**
 * 商店数据加载事件
 * 安全解耦 Mixin 和其他组件
 */
public class ShopDataLoadedEvent extends Event {
    private final AbstractShopTab shopTab;
    private final AbstractShopEntry entry;

    public ShopDataLoadedEvent(AbstractShopTab shopTab, AbstractShopEntry entry) {
        this.shopTab = shopTab;
        this.entry = entry;
    }

    public AbstractShopTab getShopTab() {
        return shopTab;
    }

    public AbstractShopEntry getEntry() {
        return entry;
    }
}
