/*
 * Carries a search result position and biome key from server to client. The buffer constructor
 * must read the fields in the same order that encode writes them: three ints, then the key. handle
 * hands waypoint creation to the context's work queue, and only when the minimap classes exist on
 * this side.
 */
package com.drameto.star.naturecompassxaero.network;

import com.drameto.star.naturecompassxaero.mods.SupportMods;
import com.drameto.star.naturecompassxaero.mods.SupportXaeroMinimap;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SyncSearchToClient {

    private static final Logger LOGGER = LoggerFactory.getLogger(SyncSearchToClient.class);

    private final int x;
    private final int y;
    private final int z;
    private final ResourceLocation biomeKey;

    public SyncSearchToClient(int x, int y, int z, ResourceLocation biomeKey) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.biomeKey = biomeKey;
    }

    /**
     * Read order must mirror encode exactly, or the values shift into the wrong fields.
     */
    public SyncSearchToClient(final FriendlyByteBuf buf) {
        this.x = buf.readInt();
        this.y = buf.readInt();
        this.z = buf.readInt();
        this.biomeKey = buf.m_130281_();
    }

    public void encode(final FriendlyByteBuf buf) {
        buf.writeInt(x);
        buf.writeInt(y);
        buf.writeInt(z);
        buf.m_130085_(biomeKey);
    }

    public static void handle(final SyncSearchToClient msg, Supplier<NetworkEvent.Context> ctx) {
        // 是客户端. The server sends when it has the minimap; a client without it skips the
        // waypoint, as the support class can't load there.
        if (SupportMods.hasXaeroMinimap()) ctx.get().enqueueWork(() -> SupportXaeroMinimap.createTempWaypointByBiomeKey(msg.x, msg.y, msg.z, msg.biomeKey));
        // The packet is marked handled even when no waypoint is made.
        ctx.get().setPacketHandled(true);
    }

}
