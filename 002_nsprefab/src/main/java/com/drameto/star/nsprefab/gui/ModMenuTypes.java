/*
 * Declares the mod's menu types in a deferred register under the "nsprefab" namespace. Each
 * entry's factory takes the menu's buffer constructor, which Forge uses to rebuild the menu on the
 * client from the data written by GuiUtils. Calling get() on an entry works only once the register
 * has filled it.
 */
package com.drameto.star.nsprefab.gui;

import com.drameto.star.nsprefab.gui.structurebrowser.StructureBrowserMenu;
import com.drameto.star.nsprefab.gui.structuregenerate.StructureGenerateMenu;
import com.drameto.star.nsprefab.gui.textinput.TextInputMenu;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModMenuTypes {
    /**
     * Owns all three entries below; none of them resolve until this register has been hooked into
     * registration.
     */
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "nsprefab");

    public static final RegistryObject<MenuType<TextInputMenu>> TEXT_INPUT_MENU =
            MENUS.register("text_input_menu", () -> IForgeMenuType.create(TextInputMenu::new));

    public static final RegistryObject<MenuType<StructureGenerateMenu>> STRUCTURE_GENERATE_MENU =
            MENUS.register("structure_generate_menu", () -> IForgeMenuType.create(StructureGenerateMenu::new));

    public static final RegistryObject<MenuType<StructureBrowserMenu>> STRUCTURE_BROWSER_MENU =
            MENUS.register("structure_browser_menu", () -> IForgeMenuType.create(StructureBrowserMenu::new));
}
