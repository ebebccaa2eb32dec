// Stand-in for SDM Shop's ShopTab.
package net.sixik.sdmshoprework.common.shop;

import net.sixik.sdmshoprework.api.shop.AbstractShopTab;

public class ShopTab extends AbstractShopTab {
}
