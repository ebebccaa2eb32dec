/*
 * Delivers one string typed on the client to the sender's TextInputMenu on the server. The buffer
 * constructor reads exactly the single string that encode writes. Handling is queued onto the main
 * thread, and a missing sender ends it silently; if the open menu is of any other type, a warning
 * is logged and the text is not delivered.
 */
package com.drameto.star.nsprefab.network;

import com.drameto.star.nsprefab.gui.textinput.TextInputMenu;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraftforge.network.NetworkEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public record TextInputPacketToServer(String text) {
    private static final Logger LOGGER = LoggerFactory.getLogger(TextInputPacketToServer.class);

    public TextInputPacketToServer(FriendlyByteBuf buf) {
        this(buf.m_130136_(256));
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130070_(text);
    }

    /**
     * The packet is marked handled at once, whether or not the queued work later finds a matching
     * menu.
     */
    public static void handle(TextInputPacketToServer msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer sender = ctx.get().getSender();
            if (sender == null) {
                return;
            }
            AbstractContainerMenu container = sender.f_36096_;
            if (container instanceof TextInputMenu menu){
                menu.onTextSubmitted(sender, msg.text);
            } else {
                LOGGER.warn("玩家 {} 发送了文本，但当前没有打开文本界面", sender.m_7755_().getString());
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
