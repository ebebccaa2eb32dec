/*
 * Hooks the end of the compass item's setFound so that a finished search is forwarded to the
 * searching player's client, where a temporary minimap waypoint is made. The search gives only x
 * and z, so the sent height is taken from the player's own position at that moment.
 */
package com.drameto.star.naturecompassxaero.mixin;

import com.chaosthedude.naturescompass.items.NaturesCompassItem;
import com.drameto.star.naturecompassxaero.mods.SupportMods;
import com.drameto.star.naturecompassxaero.network.ModPacketHandler;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = NaturesCompassItem.class)
public class NaturesCompassItemMixin {

    private static final Logger LOGGER = LoggerFactory.getLogger(NaturesCompassItemMixin.class);

    // 搜索完成后，把结果坐标发给客户端以创建路径点
    @Inject(method = "setFound(Lnet/minecraft/world/item/ItemStack;IIILnet/minecraft/world/entity/player/Player;)V", at = @At(value = "TAIL"), remap = false)
    private void setFound_Post(ItemStack stack, int x, int z, int samples, Player player, CallbackInfo ci) {
        // The instanceof test holds only for server-side players, and the minimap check means the
        // server sends nothing unless it can load the minimap classes itself.
        if (player instanceof ServerPlayer serverPlayer && SupportMods.hasXaeroMinimap()) {
            // The cast goes through Object because the mixin class is unrelated to the item type
            // at compile time, while at runtime this is the compass.
            NaturesCompassItem compass = (NaturesCompassItem) (Object) this;
            ResourceLocation biomeKey = compass.getBiomeKey(stack);
            ModPacketHandler.sendSyncSearch(serverPlayer, x, (int) serverPlayer.m_20182_().f_82480_, z, biomeKey);
        }
    }

}
