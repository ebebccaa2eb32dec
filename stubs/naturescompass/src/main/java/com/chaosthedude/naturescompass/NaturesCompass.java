// Stand-in for Nature's Compass's mod class: registers the compass.
package com.chaosthedude.naturescompass;

import com.chaosthedude.naturescompass.items.NaturesCompassItem;

import net.minecraft.world.item.Item;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod(NaturesCompass.MODID)
public class NaturesCompass {
    public static final String MODID = "naturescompass";
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MODID);
    public static final RegistryObject<Item> NATURES_COMPASS = ITEMS.register("naturescompass", NaturesCompassItem::new);

    /**
     * Registers only the compass, whereas the real mod also sets up its config and networking.
     */
    public NaturesCompass(FMLJavaModLoadingContext context) {
        ITEMS.register(context.getModEventBus());
    }
}
