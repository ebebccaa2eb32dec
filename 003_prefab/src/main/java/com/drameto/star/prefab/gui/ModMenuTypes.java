package com.drameto.star.prefab.gui;

import com.drameto.star.prefab.gui.textinput.TextInputMenu;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * 模组中所有自定义 {@link MenuType} (容器类型) 的注册中心。
 * GUI 系统的注册：
 * 1. 菜单类 (Menu)：管理 槽位 (物品栏)，不直接管理 UI 渲染。
 * 2. 界面类 (Screen)：负责客户端渲染文本框、按钮等界面元素。
 * 3. 菜单类型 (MenuType)：作为 菜单类 和 界面类 之间的桥梁，负责在游戏启动时注册。
 */
public class ModMenuTypes {
    /** 用于注册 {@link MenuType} 的 {@link DeferredRegister}。 */
    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, "prefab");

    /**
     * 文本输入 GUI 的菜单类型。
     * <p>
     * <b>注册分离：</b>此处仅注册 <b>MenuType (菜单类型)</b>。
     * </p>
     */
    public static final RegistryObject<MenuType<TextInputMenu>> TEXT_INPUT_MENU =
            MENUS.register("text_input_menu",
                    () -> IForgeMenuType.create(TextInputMenu::new));
}
