/*
 * Carries one string from the client to the server, where it goes to the player's open
 * TextInputMenu.
 */
package com.drameto.star.prefab.network;

import com.drameto.star.prefab.gui.textinput.TextInputMenu;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraftforge.network.NetworkEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TextInputPacketToServer {
    private static final Logger LOGGER = LoggerFactory.getLogger(TextInputPacketToServer.class);

    private final String text;

    public TextInputPacketToServer(String text) {
        this.text = text;
    }

    public TextInputPacketToServer(FriendlyByteBuf buf) {
        // Decoding reads at most 256 characters, so the bound holds on the server whatever the
        // client wrote.
        this.text = buf.m_130136_(256); // 最大字符串长度为 256
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130070_(this.text);
    }

    public static void handle(TextInputPacketToServer msg, Supplier<NetworkEvent.Context> ctx) {
        // The work is queued, and a null sender means no player sent the packet, so the text is
        // dropped.
        ctx.get().enqueueWork(() -> {
            ServerPlayer sender = ctx.get().getSender();
            if (sender != null) {
                AbstractContainerMenu menu = sender.f_36096_;
                // Text is used only if the menu held in sender.f_36096_ is a TextInputMenu;
                // otherwise it is just logged.
                if (menu instanceof TextInputMenu textMenu) {
                    textMenu.onTextSubmitted(sender, msg.text);
                } else {
                    LOGGER.warn("玩家 {} 发送了文本，但当前没有打开文本界面", sender.m_7755_().getString());
                }
            }
        });
        // Marked handled at once, before the queued work runs.
        ctx.get().setPacketHandled(true);
    }
}
