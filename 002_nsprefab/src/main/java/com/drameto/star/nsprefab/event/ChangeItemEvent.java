package com.drameto.star.nsprefab.event;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Event;

/**
 * Posted on the client when the stack in the local player's main hand changes.
 */
public class ChangeItemEvent extends Event {
    private final LocalPlayer player;
    private final ItemStack item;

    public ChangeItemEvent(LocalPlayer player, ItemStack equippedItem) {
        this.player = player;
        this.item = equippedItem;
    }

    public LocalPlayer getPlayer() {
        return player;
    }

    public ItemStack getItemStack() {
        return item;
    }

    public Item getItem() {
        return item.m_41720_();
    }
}
