// Stand-in for Forge's NetworkHooks.openScreen: the server menu, the extra data, the client menu
// built from it through the menu type, and the screen MenuScreens holds for that type.
package net.minecraftforge.network;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class NetworkHooks {
    public static void openScreen(ServerPlayer player, MenuProvider provider) {
        openScreen(player, provider, buf -> {
        });
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void openScreen(ServerPlayer player, MenuProvider provider, Consumer<FriendlyByteBuf> extraDataWriter) {
        if (player.f_36096_ != player.f_36095_) player.m_6915_();
        int id = player.m_9217_();
        AbstractContainerMenu menu = provider.m_7208_(id, player.m_150109_(), player);
        if (menu == null) return;
        // Unlike Forge: no initMenu or PlayerContainerEvent.Open, no size cap on the extra data,
        // and the client menu is built here, not from a packet.
        player.f_36096_ = menu;
        FriendlyByteBuf extra = new FriendlyByteBuf();
        extraDataWriter.accept(extra);
        Component title = provider.m_5446_();
        Minecraft mc = Minecraft.m_91087_();
        MenuType type = menu.m_6772_();
        AbstractContainerMenu clientMenu = type.create(id, mc.f_91074_.m_150109_(), extra);
        mc.f_91074_.f_36096_ = clientMenu;
        MenuScreens.m_96201_(type, mc, id, title, clientMenu);
    }
}
