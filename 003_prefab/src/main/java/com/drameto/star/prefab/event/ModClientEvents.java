/*
 * Binds the text input menu type to TextInputScreen during client setup, so opening that menu
 * shows that screen. The binding is queued with enqueueWork so it runs on the main thread instead
 * of the parallel setup thread, and it needs the menu type registered through ModMenuTypes.MENUS
 * beforehand.
 */
package com.drameto.star.prefab.event;

import com.drameto.star.prefab.Prefab;
import com.drameto.star.prefab.gui.ModMenuTypes;
import com.drameto.star.prefab.gui.textinput.TextInputScreen;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Mod客户端事件处理器，负责注册客户端相关功能
 */
@OnlyIn(Dist.CLIENT)
@Mod.EventBusSubscriber(modid = Prefab.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ModClientEvents {
    private static final Logger LOGGER = LoggerFactory.getLogger(ModClientEvents.class);
    
    /**
     * 客户端设置事件处理器，在客户端初始化时注册菜单屏幕
     * @param event 客户端设置事件
     */
    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // 在客户端线程中排队注册任务
        event.enqueueWork(() -> {
            // 注册文本输入菜单屏幕
            MenuScreens.m_96206_(ModMenuTypes.TEXT_INPUT_MENU.get(), TextInputScreen::new);
        });
    }
}
