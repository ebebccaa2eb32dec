// Stand-in for SDM Shop's legacy shop screen.
package net.sixik.sdmshoprework.client.screen.legacy;

import net.sixik.sdmshoprework.client.screen.basic.AbstractShopScreen;

public class LegacyShopScreen extends AbstractShopScreen {
    public LegacyShopScreen(boolean edit) {
    }
}
