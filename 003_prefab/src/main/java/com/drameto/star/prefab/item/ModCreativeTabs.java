/*
 * Registers one creative tab under the "prefab" namespace. Its title comes from the translation
 * key itemGroup.prefab, its icon is the structure selector, and it lists the selector, spawner and
 * generate items.
 */
package com.drameto.star.prefab.item;

import com.drameto.star.prefab.Prefab;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

@SuppressWarnings("unused")
public class ModCreativeTabs {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, "prefab");

    public static final RegistryObject<CreativeModeTab> PREFAB_TAB =
            CREATIVE_MODE_TABS.register("prefab_tab", () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.prefab"))
                    .m_257737_(() -> new ItemStack(Prefab.STRUCTURE_SELECTOR.get()))
                    .m_257501_((pParameters, pOutput) -> {
                        // Entries appear in the order they are added. The items are fetched with
                        // get() inside the lambdas, so the registered objects are resolved when
                        // the tab is built, not when this class loads.
                        pOutput.m_246326_(Prefab.STRUCTURE_SELECTOR.get());
                        pOutput.m_246326_(Prefab.STRUCTURE_SPAWNER.get());
                        pOutput.m_246326_(Prefab.STRUCTURE_GENERATE.get());
                    })
                    .m_257652_());
}
