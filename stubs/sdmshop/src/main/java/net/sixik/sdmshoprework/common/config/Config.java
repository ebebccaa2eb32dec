// Stand-in for SDM Shop's client config: the style its screens take.
package net.sixik.sdmshoprework.common.config;

import java.util.concurrent.atomic.AtomicReference;

import net.sixik.sdmshoprework.common.theme.ShopStyle;

public class Config {
    public static final AtomicReference<ShopStyle> STYLE = new AtomicReference<>(ShopStyle.MODERN);
}
