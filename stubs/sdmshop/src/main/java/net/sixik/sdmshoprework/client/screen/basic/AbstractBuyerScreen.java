// Stand-in for SDM Shop's buyer screen: where the player buys or sells one entry.
package net.sixik.sdmshoprework.client.screen.basic;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.sixik.sdmshoprework.api.shop.AbstractShopEntry;

public abstract class AbstractBuyerScreen extends Screen {
    public final AbstractShopEntry entry;

    protected AbstractBuyerScreen(AbstractShopEntry entry) {
        super(Component.m_237113_("Buyer"));
        this.entry = entry;
    }

    /** Makes this the current screen. */
    public void openGui() {
        Minecraft.m_91087_().m_91152_(this);
    }

    public String toString() {
        return getClass().getSimpleName() + "{tab=" + entry.getShopTab().title.getString() + ", entry=" + entry + "}";
    }
}
