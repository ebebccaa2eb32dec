/*
 * Builds the mod's network channel, registers its one server-to-client message and offers the send
 * call the item hook uses. register must run before any send so the message type has an id on the
 * channel.
 */
package com.drameto.star.naturecompassxaero.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ModPacketHandler {

    private static final Logger LOGGER = LoggerFactory.getLogger(ModPacketHandler.class);

    private static final String PROTOCOL_VERSION = "1";
    /**
     * Post-increment gives the message id 1 and leaves the field at 2, so calling register a
     * second time would register the type again under a new id.
     */
    public static byte CHANNEL_MESSAGE_ID = 1;

    /**
     * Clients accept only version "1", while the server also accepts a client with no channel at
     * all, so players without this mod can still join.
     */
    public static final SimpleChannel INSTANCE = NetworkRegistry.ChannelBuilder
            .named(ResourceLocation.fromNamespaceAndPath("naturecompassxaero", "main_channel"))
            .networkProtocolVersion(() -> PROTOCOL_VERSION)
            .clientAcceptedVersions(PROTOCOL_VERSION::equals)
            .serverAcceptedVersions((s) -> s.equals(PROTOCOL_VERSION) || NetworkRegistry.ABSENT.version().equals(s))
            .simpleChannel();

    public static void register() {
        INSTANCE.messageBuilder(SyncSearchToClient.class, CHANNEL_MESSAGE_ID++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(SyncSearchToClient::encode).decoder(SyncSearchToClient::new)
                .consumerMainThread(SyncSearchToClient::handle)
                .add();
    }

    public static void sendSyncSearch(ServerPlayer player, int x, int y, int z, ResourceLocation biomeKey) {
        // The message goes only to this player, over their own connection.
        INSTANCE.sendTo(new SyncSearchToClient(x, y, z, biomeKey), player.f_8906_.f_9742_, NetworkDirection.PLAY_TO_CLIENT);
    }

}
