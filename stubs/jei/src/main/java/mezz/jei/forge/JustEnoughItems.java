// Stand-in for JEI's Forge mod: starts JEI at client setup.
package mezz.jei.forge;

import mezz.jei.library.Jei;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("jei")
public class JustEnoughItems {
    public JustEnoughItems(FMLJavaModLoadingContext context) {
        context.getModEventBus().addListener(FMLClientSetupEvent.class, e -> Jei.start());
    }
}
