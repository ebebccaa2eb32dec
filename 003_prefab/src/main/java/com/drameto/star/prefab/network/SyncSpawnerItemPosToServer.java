/*
 * Carries a structure spawner's preview position and rotation from the client to the server.
 * encode writes the four values and the buffer constructor reads them back in the same order.
 * handle then stores them, on the server thread, in the tags of the spawner that the sending
 * player holds in the main hand.
 */
package com.drameto.star.prefab.network;

import com.drameto.star.prefab.item.StructureSpawnerItem;
import com.drameto.star.prefab.utils.TagUtils;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Rotation;
import net.minecraftforge.network.NetworkEvent;

public class SyncSpawnerItemPosToServer {
    private final int x;
    private final int y;
    private final int z;
    private final Rotation rotation;

    public SyncSpawnerItemPosToServer(int x, int y, int z, Rotation rotation) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.rotation = rotation;
    }

    /**
     * Reads in the order encode writes: three ints, then the rotation.
     */
    public SyncSpawnerItemPosToServer(FriendlyByteBuf buf) {
        this(buf.readInt(), buf.readInt(), buf.readInt(), buf.m_130066_(Rotation.class));
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(x);
        buf.writeInt(y);
        buf.writeInt(z);
        buf.m_130068_(rotation);
    }

    /**
     * Writes ClickPos and Rotation onto the spawner in the sender's main hand; any other held item
     * is left alone.
     */
    public static void handle(SyncSpawnerItemPosToServer msg, Supplier<NetworkEvent.Context> ctx) {
        // The tag writes are queued with enqueueWork, so they run on the main server thread rather
        // than on the thread that received the packet.
        ctx.get().enqueueWork(() -> {
            ServerPlayer sender = ctx.get().getSender();
            // With no sending player there is no item to update, so the message is dropped.
            if (sender == null) return;
            ItemStack stack = sender.m_21205_();
            if (stack.m_41720_() instanceof StructureSpawnerItem) {
                TagUtils.setPreview(stack.m_41784_(), msg.x, msg.y, msg.z);
                TagUtils.setRotation(stack.m_41784_(), msg.rotation);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
