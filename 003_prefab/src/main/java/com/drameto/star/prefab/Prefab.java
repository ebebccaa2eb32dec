/*
 * Registers the mod's three items through a deferred item register, and in the constructor
 * attaches that register, the creative tab register and the menu register to the mod event bus,
 * sets up packet handling, and subscribes this instance to the Forge event bus.
 */
package com.drameto.star.prefab;

import com.mojang.logging.LogUtils;
import com.drameto.star.prefab.gui.ModMenuTypes;
import com.drameto.star.prefab.item.ModCreativeTabs;
import com.drameto.star.prefab.item.StructureGenerateItem;
import com.drameto.star.prefab.item.StructureSelectorItem;
import com.drameto.star.prefab.item.StructureSpawnerItem;
import com.drameto.star.prefab.network.ModPacketHandler;

import net.minecraft.world.item.Item;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.slf4j.Logger;

@Mod(Prefab.MOD_ID)
public class Prefab {
    public static final String MOD_ID = "prefab";
    public static final Logger LOGGER = LogUtils.getLogger();

    // 注册内容
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MOD_ID);

    // 创建物品
    public static final RegistryObject<Item> STRUCTURE_SELECTOR = ITEMS.register("structure_selector", StructureSelectorItem::new);
    /**
     * The register calls here only record suppliers; a RegistryObject resolves to its item only
     * after ITEMS is attached to the mod bus in the constructor and registration has run.
     */
    public static final RegistryObject<Item> STRUCTURE_SPAWNER = ITEMS.register("structure_spawner", StructureSpawnerItem::new);
    public static final RegistryObject<Item> STRUCTURE_GENERATE = ITEMS.register("structure_generate", StructureGenerateItem::new);

    public Prefab(FMLJavaModLoadingContext context) {
        IEventBus modEventBus = context.getModEventBus();
        // Without this attachment the recorded items are never added to the game registry.
        ITEMS.register(modEventBus);
        ModCreativeTabs.CREATIVE_MODE_TABS.register(modEventBus);
        ModPacketHandler.register();
        ModMenuTypes.MENUS.register(modEventBus);
        MinecraftForge.EVENT_BUS.register(this);
    }

}
