// Stand-in for Minecraft's LocalPlayer.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public LocalPlayer(ClientLevel level, Shared shared) {
        super(level, shared);
    }

    /** closeContainer: closes the screen and, as the game's close packet does, the server's menu */
    public void m_6915_() {
        super.m_6915_();
        Minecraft mc = Minecraft.m_91087_();
        if (mc.getSingleplayerServerPlayer() != null) mc.getSingleplayerServerPlayer().m_6915_();
        mc.f_91080_ = null;
    }
}
