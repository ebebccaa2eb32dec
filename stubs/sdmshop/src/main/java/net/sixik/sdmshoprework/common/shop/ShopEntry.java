// Stand-in for SDM Shop's ShopEntry.
package net.sixik.sdmshoprework.common.shop;

import net.sixik.sdmshoprework.api.shop.AbstractShopEntry;
import net.sixik.sdmshoprework.api.shop.AbstractShopTab;

public class ShopEntry extends AbstractShopEntry {
    public ShopEntry(AbstractShopTab shopTab) {
        super(shopTab);
    }
}
