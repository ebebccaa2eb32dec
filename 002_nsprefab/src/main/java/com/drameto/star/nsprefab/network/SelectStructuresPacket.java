/*
 * Carries a list of structure names from client to server and hands them to the sender's
 * StructureBrowserMenu. The buffer constructor must read the list with the element reader that
 * matches the writer used in encode. The handler defers its work to the main thread and drops
 * packets that have no sender. It acts only if the sender's current menu is a
 * StructureBrowserMenu, and otherwise logs a warning.
 */
package com.drameto.star.nsprefab.network;

import com.drameto.star.nsprefab.gui.structurebrowser.StructureBrowserMenu;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraftforge.network.NetworkEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public record SelectStructuresPacket(List<String> names) {
    private static final Logger LOGGER = LoggerFactory.getLogger(SelectStructuresPacket.class);

    public SelectStructuresPacket(FriendlyByteBuf buf) {
        this(buf.m_236845_(FriendlyByteBuf::m_130277_));
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_236828_(names, FriendlyByteBuf::m_130070_);
    }

    /**
     * The packet is marked handled right after the work is queued, before that work runs.
     */
    public static void handle(SelectStructuresPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer sender = ctx.get().getSender();
            if (sender == null) {
                return;
            }
            AbstractContainerMenu container = sender.f_36096_;
            // A stale packet, sent after the menu closed or after another menu opened, is logged
            // and ignored rather than applied.
            if (container instanceof StructureBrowserMenu menu){
                menu.onSubmitted(sender, msg.names);
            } else {
                LOGGER.warn("玩家 {} 发送了数据，但当前没有打开文本界面", sender.m_7755_().getString());
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
