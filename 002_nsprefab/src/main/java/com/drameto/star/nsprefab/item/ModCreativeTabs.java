/*
 * Registers, through a deferred register in the nsprefab namespace, one creative tab named
 * prefab_tab. Its title comes from the itemGroup.nsprefab translation key, its icon is a structure
 * selector stack, and it lists the mod's five structure tools followed by the light and controller
 * block items.
 */
package com.drameto.star.nsprefab.item;

import com.drameto.star.nsprefab.NSPrefab;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeTabs {
  public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
      DeferredRegister.create(Registries.f_279569_, "nsprefab");

  /**
   * The builder runs inside the supplier, so the tab and its item lookups happen only when the
   * register fires, not at class load.
   */
  public static final RegistryObject<CreativeModeTab> PREFAB_TAB = CREATIVE_MODE_TABS.register("prefab_tab", () -> CreativeModeTab.builder()
      // 设置标签的标题，使用翻译键
      .m_257941_(Component.m_237115_("itemGroup.nsprefab"))
      // 设置标签的图标
      .m_257737_(() -> new ItemStack(NSPrefab.STRUCTURE_SELECTOR.get()))
      // 设置物品显示逻辑：定义哪些物品会被添加到这个标签页中
      // CreativeModeTab.Output 对象让你可以轻松地添加物品
      .m_257501_((itemDisplayParameters, output) -> {
        // Power User Tools
        output.m_246326_(NSPrefab.STRUCTURE_SELECTOR.get());
        // Items appear in the tab in the order they are added here.
        output.m_246326_(NSPrefab.STRUCTURE_SPAWNER.get());
        output.m_246326_(NSPrefab.STRUCTURE_GENERATE.get());
        output.m_246326_(NSPrefab.STRUCTURE_BROWSER.get());
        output.m_246326_(NSPrefab.CARD_PACK.get());

        // Misc
        output.m_246326_(NSPrefab.LIGHT_BLOCK_ITEM.get());
        output.m_246326_(NSPrefab.CONTROLLER_BLOCK_ITEM.get());
      })
      // 构建标签页对象
      .m_257652_());
}
