// Stand-in for Forge's FMLJavaModLoadingContext: the mod's own event bus.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.loading.FMLPaths;

public class FMLJavaModLoadingContext {
    private static final ThreadLocal<FMLJavaModLoadingContext> CURRENT = new ThreadLocal<>();
    private final String modId;
    private final IEventBus modBus = new EventBus();

    public FMLJavaModLoadingContext(String modId) {
        this.modId = modId;
    }

    public static FMLJavaModLoadingContext get() {
        return CURRENT.get();
    }

    /** Set by the loader while the mod is being constructed. */
    public static void setCurrent(FMLJavaModLoadingContext context) {
        CURRENT.set(context);
    }

    public String getModId() {
        return modId;
    }

    public IEventBus getModEventBus() {
        return modBus;
    }

    /** registerConfig: the spec is kept in config/<modid>-<type>.toml of the game folder */
    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        spec.setFile(FMLPaths.CONFIGDIR.get().resolve(modId + "-" + type.extension() + ".toml"));
    }
}
