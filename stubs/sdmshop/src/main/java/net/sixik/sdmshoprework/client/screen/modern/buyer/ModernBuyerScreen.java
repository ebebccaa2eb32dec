// Stand-in for SDM Shop's modern buyer screen: opened over a shop screen from one of its entry buttons.
package net.sixik.sdmshoprework.client.screen.modern.buyer;

import net.sixik.sdmshoprework.client.screen.basic.AbstractBuyerScreen;
import net.sixik.sdmshoprework.client.screen.modern.ModernShopScreen;
import net.sixik.sdmshoprework.client.screen.modern.widget.ModernShopEntryButton;

public class ModernBuyerScreen extends AbstractBuyerScreen {
    public final ModernShopScreen shopScreen;

    public ModernBuyerScreen(ModernShopScreen shopScreen, ModernShopEntryButton button) {
        super(button.entry);
        this.shopScreen = shopScreen;
    }
}
