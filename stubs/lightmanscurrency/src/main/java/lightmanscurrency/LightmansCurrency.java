// Stand-in for Lightman's Currency's mod class: registers the copper coin, the one item the shop parts look up.
package lightmanscurrency;

import net.minecraft.world.item.Item;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod(LightmansCurrency.MODID)
public class LightmansCurrency {
    public static final String MODID = "lightmanscurrency";
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MODID);
    public static final RegistryObject<Item> COIN_COPPER = ITEMS.register("coin_copper", () -> new Item(new Item.Properties()));

    public LightmansCurrency(FMLJavaModLoadingContext context) {
        ITEMS.register(context.getModEventBus());
    }
}
