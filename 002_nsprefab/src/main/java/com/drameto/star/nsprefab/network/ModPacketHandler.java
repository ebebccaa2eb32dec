/*
 * Registers a Forge SimpleChannel with four client-to-server messages and offers one send helper
 * per message. register gives each message the next value of CHANNEL_MESSAGE_ID, so the IDs follow
 * the order of the calls, and client and server must run the same register code in that order for
 * the IDs to match. Each message is written by its encode, rebuilt on the server by its
 * FriendlyByteBuf constructor, and passed to its static handle on the main thread.
 */
package com.drameto.star.nsprefab.network;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Rotation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class ModPacketHandler {
    /**
     * Both accepted-version checks test exact equality, so the channel rejects a peer that reports
     * anything other than "3".
     */
    private static final String PROTOCOL_VERSION = "3";
    /**
     * Not final, and advanced by register: starting at 1, the four messages get IDs 1, 2, 3 and 4.
     */
    public static byte CHANNEL_MESSAGE_ID = 1;
    public static final SimpleChannel INSTANCE = NetworkRegistry.ChannelBuilder
            .named(ResourceLocation.fromNamespaceAndPath("nsprefab", "main_channel"))
            .networkProtocolVersion(() -> PROTOCOL_VERSION)
            .clientAcceptedVersions(PROTOCOL_VERSION::equals)
            .serverAcceptedVersions(PROTOCOL_VERSION::equals)
            .simpleChannel();
    /**
     * Must run before any send helper below is used, since each helper sends a message class that
     * the channel only learns about here.
     */
    public static void register () {
        INSTANCE.messageBuilder(SyncSpawnerItemPosToServer.class, CHANNEL_MESSAGE_ID++, NetworkDirection.PLAY_TO_SERVER)
                .encoder(SyncSpawnerItemPosToServer::encode)
                .decoder(SyncSpawnerItemPosToServer::new)
                .consumerMainThread(SyncSpawnerItemPosToServer::handle)
                .add();
        INSTANCE.messageBuilder(TextInputPacketToServer.class, CHANNEL_MESSAGE_ID++, NetworkDirection.PLAY_TO_SERVER)
                .encoder(TextInputPacketToServer::encode)
                .decoder(TextInputPacketToServer::new)
                .consumerMainThread(TextInputPacketToServer::handle)
                .add();
        INSTANCE.messageBuilder(StructureGeneratePacketToServer.class, CHANNEL_MESSAGE_ID++, NetworkDirection.PLAY_TO_SERVER)
                .encoder(StructureGeneratePacketToServer::encode)
                .decoder(StructureGeneratePacketToServer::new)
                .consumerMainThread(StructureGeneratePacketToServer::handle)
                .add();
        INSTANCE.messageBuilder(SelectStructuresPacket.class, CHANNEL_MESSAGE_ID++, NetworkDirection.PLAY_TO_SERVER)
                .encoder(SelectStructuresPacket::encode)
                .decoder(SelectStructuresPacket::new)
                .consumerMainThread(SelectStructuresPacket::handle)
                .add();
    }

    /**
     * Every helper sends toward the server, which matches the PLAY_TO_SERVER direction each
     * message is registered with.
     */
    public static void sendSyncItemNbt(int x, int y, int z, Rotation rotation) {
        INSTANCE.sendToServer(new SyncSpawnerItemPosToServer(x, y, z, rotation));
    }

    public static void sendTextInput(String text) {
        INSTANCE.sendToServer(new TextInputPacketToServer(text));
    }

    public static void sendStructureGenerate(String name, boolean entity) {
        INSTANCE.sendToServer(new StructureGeneratePacketToServer(name, entity));
    }

    public static void sendSelectStructures(List<String> names) {
        INSTANCE.sendToServer(new SelectStructuresPacket(names));
    }
}
