package com.drameto.star.nsprefab.event;

import com.drameto.star.nsprefab.NSPrefab;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Posts a ChangeItemEvent at the end of a local player's tick when the held stack, tag included,
 * differs from the one held at the end of the last tick.
 */
@Mod.EventBusSubscriber(modid = NSPrefab.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class ClientPlayerTickHandler {
    private static ItemStack lastHeld = ItemStack.f_41583_;

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof LocalPlayer player)) return;
        ItemStack held = player.m_21205_();
        if (!ItemStack.m_150942_(held, lastHeld)) MinecraftForge.EVENT_BUS.post(new ChangeItemEvent(player, held.m_41777_()));
        lastHeld = held.m_41777_();
    }
}
