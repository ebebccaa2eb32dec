// Stand-in for Minecraft's Connection: in the one-machine game it just knows its server player.
package net.minecraft.network;

import net.minecraft.server.level.ServerPlayer;

public class Connection {
    private final ServerPlayer player;

    public Connection(ServerPlayer player) {
        this.player = player;
    }

    public ServerPlayer player() {
        return player;
    }
}
