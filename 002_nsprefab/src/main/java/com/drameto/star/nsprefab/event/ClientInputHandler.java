package com.drameto.star.nsprefab.event;

import com.drameto.star.nsprefab.NSPrefab;
import com.drameto.star.nsprefab.item.StructureSpawnerItem;
import com.drameto.star.nsprefab.network.ModPacketHandler;
import com.drameto.star.nsprefab.utils.TagUtils;
import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.Rotation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

/**
 * Left Alt and the wheel adjust the preview of the held spawner, outside screens, by its mode:
 * X_AXIS moves it a block forward or back along the way the player faces, Y_AXIS up or down, and
 * ROTATION turns it a quarter clockwise whichever way the wheel goes. The wheel then leaves the
 * hotbar alone.
 */
@Mod.EventBusSubscriber(modid = NSPrefab.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class ClientInputHandler {
    @SubscribeEvent
    public static void onMouseScroll(InputEvent.MouseScrollingEvent event) {
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        if (player == null || mc.f_91080_ != null) return;
        CompoundTag tag = player.m_21205_().m_41783_();
        if (!(player.m_21205_().m_41720_() instanceof StructureSpawnerItem) || tag == null || !TagUtils.hasPreview(tag)) return;
        if (!InputConstants.m_84830_(mc.m_91268_().m_85439_(), GLFW.GLFW_KEY_LEFT_ALT)) return;
        event.setCanceled(true);
        BlockPos pos = TagUtils.getClickPos(tag);
        Rotation rotation = TagUtils.getRotation(tag);
        int step = (int) Math.signum(event.getScrollDelta());
        Direction facing = Direction.m_122364_(player.m_146908_());
        switch (TagUtils.getChangeMode(tag)) {
            case X_AXIS -> pos = pos.m_7918_(facing.m_122429_() * step, 0, facing.m_122431_() * step);
            case Y_AXIS -> pos = pos.m_7918_(0, step, 0);
            case ROTATION -> rotation = rotation.m_55952_(Rotation.CLOCKWISE_90);
        }
        ModPacketHandler.sendSyncItemNbt(pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), rotation);
    }
}
