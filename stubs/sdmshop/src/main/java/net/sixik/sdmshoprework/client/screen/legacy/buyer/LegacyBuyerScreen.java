// Stand-in for SDM Shop's legacy buyer screen.
package net.sixik.sdmshoprework.client.screen.legacy.buyer;

import net.sixik.sdmshoprework.api.shop.AbstractShopEntry;
import net.sixik.sdmshoprework.client.screen.basic.AbstractBuyerScreen;

public class LegacyBuyerScreen extends AbstractBuyerScreen {
    public LegacyBuyerScreen(AbstractShopEntry entry) {
        super(entry);
    }
}
