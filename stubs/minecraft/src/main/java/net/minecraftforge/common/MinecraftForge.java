// Stand-in for Forge's MinecraftForge: the game-wide event bus.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.api.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public class MinecraftForge {
    public static final IEventBus EVENT_BUS = new EventBus();

    private static final Map<String, Function<Screen, Screen>> CONFIG_SCREENS = new HashMap<>();

    /** registerConfigScreen: what the mod list's Config button opens for the mod being loaded, given the screen it leaves */
    public static void registerConfigScreen(Function<Screen, Screen> screenFactory) {
        CONFIG_SCREENS.put(FMLJavaModLoadingContext.get().getModId(), screenFactory);
    }

    /** The config screen a mod registered, or null. */
    public static Function<Screen, Screen> configScreen(String modId) {
        return CONFIG_SCREENS.get(modId);
    }
}
