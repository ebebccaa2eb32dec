// Stand-in for SDM Shop's screen styles.
package net.sixik.sdmshoprework.common.theme;

public enum ShopStyle {
    LEGACY, MODERN
}
