package com.drameto.star.nsprefab.network;

import com.drameto.star.nsprefab.item.StructureSpawnerItem;
import com.drameto.star.nsprefab.utils.TagUtils;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Rotation;
import net.minecraftforge.network.NetworkEvent;

public record SyncSpawnerItemPosToServer(int x, int y, int z, Rotation rotation) {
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
     * Moves and turns the preview of the spawner in the sender's main hand; any other held item is
     * left alone.
     */
    public static void handle(SyncSpawnerItemPosToServer msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer sender = ctx.get().getSender();
            if (sender == null) return;
            ItemStack stack = sender.m_21205_();
            if (stack.m_41720_() instanceof StructureSpawnerItem) {
                TagUtils.setPos(stack.m_41784_(), TagUtils.CLICK_POS, new BlockPos(msg.x, msg.y, msg.z));
                TagUtils.setRotation(stack.m_41784_(), msg.rotation);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
