package com.drameto.star.shopjei.mixin;

import com.drameto.star.shopjei.event.ShopDataLoadedEvent;

import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.MinecraftForge;
import net.sixik.sdmshoprework.api.shop.AbstractShopEntry;
import net.sixik.sdmshoprework.api.shop.AbstractShopTab;
import net.sixik.sdmshoprework.common.shop.ShopEntry;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AbstractShopTab.class)
public abstract class AbstractShopTabMixin{
    
    // 使用SLF4J的Logger
    private static final Logger LOGGER = LoggerFactory.getLogger(AbstractShopTabMixin.class);

    /**
     * Runs after createShopEntry finishes, once per entry read from NBT. remap is off because the
     * target is a shop library method whose name is used as written.
     */
    @Inject(
        method = "createShopEntry(Lnet/minecraft/nbt/CompoundTag;)V",
        at = @At("TAIL"),
        remap = false
    )
    private void shopjei_createShopEntry_Post(CompoundTag nbt, CallbackInfo ci) {
        AbstractShopTab shopTabInstance = (AbstractShopTab) (Object) this;
        // A separate ShopEntry is built from the same NBT and carried by the event.
        AbstractShopEntry entry = new ShopEntry(shopTabInstance);
        entry.deserializeNBT(nbt);
        // 触发自定义事件
        ShopDataLoadedEvent event = new ShopDataLoadedEvent(shopTabInstance,entry);
        MinecraftForge.EVENT_BUS.post(event);
        
        LOGGER.debug("接收到SDM SHOP 商品标签: {}", shopTabInstance.title);
    }
}
