/*
 * Hooks the end of AbstractShopTab.createShopEntry(CompoundTag) so that each shop entry read from
 * NBT is also announced to listeners as a ShopDataLoadedEvent on the Forge event bus.
 */
package com.drameto.star.shopjei.mixin;

import com.drameto.star.shopjei.ShopJei;
import com.drameto.star.shopjei.event.ShopDataLoadedEvent;

import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.MinecraftForge;
import net.sixik.sdmshoprework.api.shop.AbstractShopEntry;
import net.sixik.sdmshoprework.api.shop.AbstractShopTab;
import net.sixik.sdmshoprework.common.shop.ShopEntry;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AbstractShopTab.class)
public abstract class AbstractShopTabMixin {
    @Inject(
            method = "createShopEntry(Lnet/minecraft/nbt/CompoundTag;)V",
            at = @At("TAIL"),
            cancellable = false
    )
    private void shopjei_createShopEntry_Post(CompoundTag nbt, CallbackInfo ci) {
        // The cast through Object is needed because the mixin class is not a subtype of
        // AbstractShopTab at compile time; at runtime this is the tab being loaded.
        AbstractShopTab shopTabInstance = (AbstractShopTab) (Object) this;
        // A new ShopEntry is built here and filled from the same tag, so listeners get this
        // separately built entry object.
        AbstractShopEntry entry = new ShopEntry(shopTabInstance);
        entry.deserializeNBT(nbt);
        ShopDataLoadedEvent event = new ShopDataLoadedEvent(shopTabInstance,entry);
        MinecraftForge.EVENT_BUS.post(event);
        ShopJei.LOGGER.debug("接收到SDM SHOP 商品标签: {}", shopTabInstance.title);
    }

}
