/*
 * Mod entry point. It declares deferred registers for blocks and items and fills them with the
 * light and controller blocks, their block items, four structure items and a card pack item. The
 * constructor attaches these registers, the creative tabs and the menu types to the mod event bus.
 * It also sets up the packet handler, registers the client config spec, adds the config screen on
 * the client only, and registers the instance on the Forge event bus.
 */
package com.drameto.star.nsprefab;

import com.mojang.logging.LogUtils;
import com.drameto.star.nsprefab.block.ControllerBlock;
import com.drameto.star.nsprefab.block.LightBlock;
import com.drameto.star.nsprefab.client.NSPrefabClient;
import com.drameto.star.nsprefab.config.ClientConfig;
import com.drameto.star.nsprefab.gui.ModMenuTypes;
import com.drameto.star.nsprefab.item.CardPackItem;
import com.drameto.star.nsprefab.item.ModCreativeTabs;
import com.drameto.star.nsprefab.item.StructureBrowserItem;
import com.drameto.star.nsprefab.item.StructureGenerateItem;
import com.drameto.star.nsprefab.item.StructureSelectorItem;
import com.drameto.star.nsprefab.item.StructureSpawnerItem;
import com.drameto.star.nsprefab.network.ModPacketHandler;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.slf4j.Logger;

@Mod(NSPrefab.MOD_ID)
public class NSPrefab {
    public static final String MOD_ID = "nsprefab";
    public static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Entries added through register are only suppliers, and nothing is created until the register
     * is attached to the mod event bus in the constructor.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, MOD_ID);
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MOD_ID);

    // 灯光方块 (明暗之间自由切换)
    public static final RegistryObject<Block> LIGHT_BLOCK = BLOCKS.register("light_block",
            () -> new LightBlock(BlockBehaviour.Properties.m_284310_().m_60953_(s -> s.m_61143_(LightBlock.LEVEL)).m_60955_()));

    // 开关方块 (一键切换范围内所有灯光的开关)
    public static final RegistryObject<Block> CONTROLLER_BLOCK = BLOCKS.register("controller_block",
            () -> new ControllerBlock(BlockBehaviour.Properties.m_284310_().m_60955_()));


    // 方块物品
    public static final RegistryObject<Item> LIGHT_BLOCK_ITEM = ITEMS.register("light_block",
            () -> new BlockItem(LIGHT_BLOCK.get(), new Item.Properties()));
    /**
     * Each block item calls get() on its block inside the supplier, so the block is looked up when
     * the item is built during registration rather than when this class loads.
     */
    public static final RegistryObject<Item> CONTROLLER_BLOCK_ITEM = ITEMS.register("controller_block",
            () -> new BlockItem(CONTROLLER_BLOCK.get(), new Item.Properties()));

    // 结构物品
    public static final RegistryObject<Item> STRUCTURE_SELECTOR = ITEMS.register("structure_selector", StructureSelectorItem::new);
    /**
     * Each structure item is registered through its no-argument constructor, so all of its
     * properties come from the item class itself.
     */
    public static final RegistryObject<Item> STRUCTURE_SPAWNER = ITEMS.register("structure_spawner", StructureSpawnerItem::new);
    public static final RegistryObject<Item> STRUCTURE_GENERATE = ITEMS.register("structure_generate", StructureGenerateItem::new);
    public static final RegistryObject<Item> STRUCTURE_BROWSER = ITEMS.register("structure_browser", StructureBrowserItem::new);


    public static final RegistryObject<Item> CARD_PACK = ITEMS.register("card_pack",
            CardPackItem::new);

    /**
     * Every DeferredRegister declared here or elsewhere must be attached in this constructor, or
     * its entries are never registered.
     */
    public NSPrefab(FMLJavaModLoadingContext context) {
        IEventBus modEventBus = context.getModEventBus();
        BLOCKS.register(modEventBus);
        ITEMS.register(modEventBus);
        ModCreativeTabs.CREATIVE_MODE_TABS.register(modEventBus);
        // ModPacketHandler.register is called directly rather than through the event bus, so it
        // runs during construction on both sides.
        ModPacketHandler.register();
        ModMenuTypes.MENUS.register(modEventBus);
        // ClientConfig.SPEC is registered as a CLIENT config, so its preview options are local to
        // each player's game.
        context.registerConfig(ModConfig.Type.CLIENT, ClientConfig.SPEC);

        // The supplier returns a method reference, so NSPrefabClient and its screen class are
        // loaded only on the client dist, and a dedicated server never touches client-only
        // classes.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> NSPrefabClient::registerConfigScreen);

        // 将 Mod 注册到事件总线
        MinecraftForge.EVENT_BUS.register(this);
    }

}
