package com.drameto.star.prefab.event;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Event;

/**
 * 物品切换事件，当玩家切换手持物品时触发
 */
public class ChangeItemEvent extends Event {
    // 触发事件的玩家
    private final LocalPlayer player;
    // 切换后的物品堆
    private final ItemStack item;

    /**
     * 构造函数
     * @param player 触发事件的玩家
     * @param equippedItem 切换后的物品堆
     */
    public ChangeItemEvent(LocalPlayer player, ItemStack equippedItem) {
        // No null check is made here, but getItem dereferences the stack, so callers must pass a
        // non-null stack.
        this.player = player;
        this.item = equippedItem;
    }

    /**
     * 获取触发事件的玩家
     * @return 玩家本地实例
     */
    public LocalPlayer getPlayer() {
        return player;
    }

    /**
     * 获取切换后的物品堆
     * @return 物品堆实例
     */
    public ItemStack getItemStack() {
        return item;
    }

    /**
     * 获取切换后的物品类型
     * @return 物品实例
     */
    public Item getItem() {
        return item.m_41720_();
    }
}
