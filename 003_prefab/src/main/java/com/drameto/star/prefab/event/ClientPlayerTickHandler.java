package com.drameto.star.prefab.event;

import com.drameto.star.prefab.Prefab;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * 客户端玩家物品切换检测处理器，监听玩家切换手持物品事件
 */
@OnlyIn(Dist.CLIENT)
@Mod.EventBusSubscriber(modid = Prefab.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class ClientPlayerTickHandler {
    // 记录上一次手持的物品
    private static ItemStack lastHeldItem = ItemStack.f_41583_;
    
    /**
     * 玩家每tick处理事件，用于检测手持物品变化
     * @param event 玩家Tick事件
     */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // This event fires in both phases and for any ticked player; only the END phase for the
        // local player is used.
        final var player = event.player;

        // 只在tick结束且是本地玩家时处理
        if (event.phase != TickEvent.Phase.END || !(player instanceof LocalPlayer localPlayer)) {
            return;
        }

        // A ChangeItemEvent is posted on the Forge bus when the held stack's item or tag differs
        // from the copy stored after the previous tick, and the stored copy is refreshed every tick.
        final var minecraft = Minecraft.m_91087_();
        // 确保客户端已初始化
        if (minecraft.f_91074_ == null) {
            return;
        }

        // 获取当前手持物品
        ItemStack currentHeldItem = localPlayer.m_21205_();

        // 检测物品是否发生变化
        if (!ItemStack.m_150942_(currentHeldItem, lastHeldItem)) {
            // 发布物品切换事件
            MinecraftForge.EVENT_BUS.post(new ChangeItemEvent(localPlayer, currentHeldItem.m_41777_()));
        }

        // 更新上一次手持的物品记录
        lastHeldItem = currentHeldItem.m_41777_();
    }
}
