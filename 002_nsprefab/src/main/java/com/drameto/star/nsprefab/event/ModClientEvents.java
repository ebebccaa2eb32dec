/*
 * Runs once at client setup and binds each of the mod's three menu types to the constructor of its
 * screen. The binding is queued with enqueueWork, so it runs later on the main thread rather than
 * on the setup event's own thread.
 */
package com.drameto.star.nsprefab.event;

import com.drameto.star.nsprefab.NSPrefab;
import com.drameto.star.nsprefab.gui.ModMenuTypes;
import com.drameto.star.nsprefab.gui.structurebrowser.StructureBrowserScreen;
import com.drameto.star.nsprefab.gui.structuregenerate.StructureGenerateScreen;
import com.drameto.star.nsprefab.gui.textinput.TextInputScreen;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * Ties each menu type to its screen at client setup, on the main thread.
 */
@Mod.EventBusSubscriber(modid = NSPrefab.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ModClientEvents {
    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        event.enqueueWork(() -> {
            // Each constructor reference builds the screen whenever a menu of that type is opened
            // on the client.
            MenuScreens.m_96206_(ModMenuTypes.TEXT_INPUT_MENU.get(), TextInputScreen::new);
            MenuScreens.m_96206_(ModMenuTypes.STRUCTURE_GENERATE_MENU.get(), StructureGenerateScreen::new);
            MenuScreens.m_96206_(ModMenuTypes.STRUCTURE_BROWSER_MENU.get(), StructureBrowserScreen::new);
        });
    }
}
