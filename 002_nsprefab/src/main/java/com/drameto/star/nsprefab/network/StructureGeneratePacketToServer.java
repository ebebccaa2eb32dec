/*
 * Sends a structure name and an entity flag from client to server, where they reach the sender's
 * StructureGenerateMenu. Decoding reads the string first and the boolean second, the same order
 * encode writes them, so the two sides must change together. On the server the handler runs on the
 * main thread and returns quietly when there is no sender. It logs a warning instead of acting
 * when the open menu is of another type.
 */
package com.drameto.star.nsprefab.network;

import com.drameto.star.nsprefab.gui.structuregenerate.StructureGenerateMenu;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraftforge.network.NetworkEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public record StructureGeneratePacketToServer(String name, boolean entity) {
    private static final Logger LOGGER = LoggerFactory.getLogger(StructureGeneratePacketToServer.class);

    public StructureGeneratePacketToServer(FriendlyByteBuf buf) {
        this(buf.m_130136_(256), buf.readBoolean());
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130070_(name);
        buf.writeBoolean(entity);
    }

    public static void handle(StructureGeneratePacketToServer msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer sender = ctx.get().getSender();
            if (sender == null) {
                return;
            }
            AbstractContainerMenu container = sender.f_36096_;
            // The name and flag reach game logic only through this menu's onSubmitted.
            if (container instanceof StructureGenerateMenu menu) {
                menu.onSubmitted(sender, msg.name, msg.entity);
            } else {
                LOGGER.warn("玩家 {} 发送了文本，但当前没有打开文本界面", sender.m_7755_().getString());
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
