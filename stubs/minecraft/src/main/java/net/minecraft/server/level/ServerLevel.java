// Stand-in for Minecraft's ServerLevel: the server's view of the one world.
package net.minecraft.server.level;

import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public ServerLevel(Level.World world) {
        super(world, false);
    }
}
