/*
 * Opens SDM Shop screens, either on a tab or directly at one entry's purchase view. It picks the
 * legacy or modern screen classes from the configured style, read afresh on each call. Both
 * switches handle only LEGACY and MODERN, and any other style opens nothing.
 */
package com.drameto.star.shopjei.utils;

import net.sixik.sdmshoprework.api.shop.AbstractShopEntry;
import net.sixik.sdmshoprework.api.shop.AbstractShopTab;
import net.sixik.sdmshoprework.client.screen.legacy.LegacyShopScreen;
import net.sixik.sdmshoprework.client.screen.legacy.buyer.LegacyBuyerScreen;
import net.sixik.sdmshoprework.client.screen.modern.ModernShopScreen;
import net.sixik.sdmshoprework.client.screen.modern.buyer.ModernBuyerScreen;
import net.sixik.sdmshoprework.client.screen.modern.widget.ModernShopEntryButton;
import net.sixik.sdmshoprework.common.config.Config;
import net.sixik.sdmshoprework.common.theme.ShopStyle;

public class SdmShopUIUtils {
    public static void openGui(AbstractShopTab shopTab){
        ShopStyle shopStyle = Config.STYLE.get();
        switch (shopStyle) {
            case LEGACY -> {
                LegacyShopScreen screen = new LegacyShopScreen(false);
                screen.openGui();
                // The tab is selected after the screen opens, and entry buttons are added after
                // selection, so the buttons come from the tab just set.
                screen.setSelectedTab(shopTab);
                screen.addEntriesButtons();
            }
            case MODERN -> {
                ModernShopScreen screen = new ModernShopScreen(false);
                screen.openGui();
                screen.setSelectedTab(shopTab);
                screen.addEntriesButtons();
            }
        }
    }

    public static void openBuyGui(AbstractShopTab shopTab,AbstractShopEntry entry){
        ShopStyle shopStyle = Config.STYLE.get();
        switch (shopStyle) {
            case LEGACY -> {
                // The legacy buyer screen needs only the entry, so shopTab goes unused on this
                // path.
                LegacyBuyerScreen buyerScreen = new LegacyBuyerScreen(entry);
                buyerScreen.openGui();
            }
            case MODERN -> {
                // The modern buyer screen takes a parent shop screen and an entry button. A shop
                // screen is therefore opened on the tab first, and a button for the entry is
                // created on its entries panel to pass in.
                ModernShopScreen screen = new ModernShopScreen(false);
                screen.openGui();
                screen.setSelectedTab(shopTab);
                screen.addEntriesButtons();
                ModernShopEntryButton button = new ModernShopEntryButton(screen.entriesPanel,entry);
                ModernBuyerScreen modernBuyerScreen = new ModernBuyerScreen(screen,button);
                modernBuyerScreen.openGui();
            }
        }
    }
}
