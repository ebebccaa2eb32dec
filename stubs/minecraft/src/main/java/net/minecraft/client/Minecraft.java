// Stand-in for Minecraft's client: the one local player, level, open screen and renderers.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.HitResult;
import net.minecraft.client.sounds.SoundManager;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    /** player */
    public LocalPlayer f_91074_;
    /** level */
    public ClientLevel f_91073_;
    /** screen */
    public Screen f_91080_;
    /** hitResult: what the player looks at */
    public HitResult f_91077_;
    /** font */
    public final Font f_91062_ = new Font();
    /** gameRenderer */
    public final GameRenderer f_91063_ = new GameRenderer();
    private final Window window = new Window();
    private final RenderBuffers renderBuffers = new RenderBuffers();
    private final BlockRenderDispatcher blockRenderer = new BlockRenderDispatcher();
    private ServerPlayer serverPlayer;

    /** getInstance */
    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    /** getBlockRenderer */
    public BlockRenderDispatcher m_91289_() {
        return blockRenderer;
    }

    /** renderBuffers */
    public RenderBuffers m_91269_() {
        return renderBuffers;
    }

    /** getWindow */
    public Window m_91268_() {
        return window;
    }

    /** setScreen: the old screen is removed, the new one initialised at the window's GUI size */
    public void m_91152_(Screen screen) {
        if (f_91080_ != null && f_91080_ != screen) f_91080_.m_7861_();
        f_91080_ = screen;
        if (screen != null) screen.m_6575_(this, window.m_85445_(), window.m_85446_());
    }

    /** The integrated server's player, on the one-player game. */
    public ServerPlayer getSingleplayerServerPlayer() {
        return serverPlayer;
    }

    public void setSingleplayerServerPlayer(ServerPlayer p) {
        serverPlayer = p;
    }

    private final SoundManager soundManager = new SoundManager();

    /** getSoundManager */
    public SoundManager m_91106_() {
        return soundManager;
    }
}
