// Stand-in for SDM Shop's modern entry button: an entry of a shop screen's panel.
package net.sixik.sdmshoprework.client.screen.modern.widget;

import java.util.List;

import net.sixik.sdmshoprework.api.shop.AbstractShopEntry;

public class ModernShopEntryButton {
    public final AbstractShopEntry entry;

    public ModernShopEntryButton(List<ModernShopEntryButton> panel, AbstractShopEntry entry) {
        this.entry = entry;
    }
}
