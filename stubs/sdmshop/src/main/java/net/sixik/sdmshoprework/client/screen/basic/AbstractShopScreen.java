// Stand-in for SDM Shop's shop screen: a tab of the shop and the entries it shows.
package net.sixik.sdmshoprework.client.screen.basic;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.sixik.sdmshoprework.api.shop.AbstractShopEntry;
import net.sixik.sdmshoprework.api.shop.AbstractShopTab;

public abstract class AbstractShopScreen extends Screen {
    public AbstractShopTab selectedTab;
    public final List<AbstractShopEntry> shownEntries = new ArrayList<>();

    protected AbstractShopScreen() {
        super(Component.m_237113_("Shop"));
    }

    /** Makes this the current screen. */
    public void openGui() {
        Minecraft.m_91087_().m_91152_(this);
    }

    public void setSelectedTab(AbstractShopTab tab) {
        selectedTab = tab;
    }

    /** Shows the selected tab's entries. */
    public void addEntriesButtons() {
        shownEntries.clear();
        if (selectedTab != null) shownEntries.addAll(selectedTab.getTabEntry());
    }

    public String toString() {
        return getClass().getSimpleName() + "{tab=" + (selectedTab == null ? null : selectedTab.title.getString()) + ", entries=" + shownEntries + "}";
    }
}
