/*
 * Creates the mod's network channel, registers its two client-to-server packets, and gives clients
 * helpers to send them. register must run before any send and in the same order on both sides,
 * because message IDs come from a shared counter.
 */
package com.drameto.star.prefab.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Rotation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class ModPacketHandler {
    /**
     * Both sides must report exactly this value, or the channel refuses the connection.
     */
    private static final String PROTOCOL_VERSION = "2";
    /**
     * Post-incremented once per registration, so the position sync packet gets ID 1 and text input
     * gets ID 2; calling register again would continue from 3.
     */
    public static byte CHANNEL_MESSAGE_ID = 1;

    public static final SimpleChannel INSTANCE = NetworkRegistry.ChannelBuilder
            .named(ResourceLocation.fromNamespaceAndPath("prefab", "main_channel"))
            .networkProtocolVersion(() -> PROTOCOL_VERSION)
            .clientAcceptedVersions(PROTOCOL_VERSION::equals)
            .serverAcceptedVersions(PROTOCOL_VERSION::equals)
            .simpleChannel();

    public static void register() {
        // 客户端到服务端
        INSTANCE.messageBuilder(SyncSpawnerItemPosToServer.class, CHANNEL_MESSAGE_ID++, NetworkDirection.PLAY_TO_SERVER)
                .encoder(SyncSpawnerItemPosToServer::encode)
                .decoder(SyncSpawnerItemPosToServer::new)
                .consumerMainThread(SyncSpawnerItemPosToServer::handle)
                .add();

        // Text Input Packet
        INSTANCE.messageBuilder(TextInputPacketToServer.class, CHANNEL_MESSAGE_ID++, NetworkDirection.PLAY_TO_SERVER)
                .encoder(TextInputPacketToServer::encode)
                .decoder(TextInputPacketToServer::new)
                .consumerMainThread(TextInputPacketToServer::handle)
                .add();
    }

    /**
     * Called on the client; the values travel as a SyncSpawnerItemPosToServer that the server
     * handles on its main thread.
     */
    public static void sendSyncItemNbt(int newX, int newY, int newZ, Rotation rotation) {
        ModPacketHandler.INSTANCE.sendToServer(new SyncSpawnerItemPosToServer(newX, newY, newZ, rotation));
    }

    public static void sendTextInput(String text) {
        INSTANCE.sendToServer(new TextInputPacketToServer(text));
    }
}
