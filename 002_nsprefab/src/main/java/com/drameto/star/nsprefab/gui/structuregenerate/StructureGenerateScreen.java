/*
 * Client screen for StructureGenerateMenu: a 200 by 120 panel holding a text box prefilled from
 * the menu's initial text, an entities checkbox that starts unchecked, and a done button. Pressing
 * the button reads both widgets at that moment, hands them to
 * ModPacketHandler.sendStructureGenerate and closes the screen. Key presses go to the text box
 * before anything else, and Escape closes the screen only once the box has passed it on.
 */
package com.drameto.star.nsprefab.gui.structuregenerate;

import com.drameto.star.nsprefab.network.ModPacketHandler;
import com.drameto.star.nsprefab.utils.I18n;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Checkbox;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

import org.jetbrains.annotations.NotNull;
import org.lwjgl.glfw.GLFW;

public class StructureGenerateScreen extends AbstractContainerScreen<StructureGenerateMenu> {

  /**
   * Parsed without a namespace, so the path resolves against the default namespace of
   * ResourceLocation.
   */
  private static final ResourceLocation TEXTURE = ResourceLocation.parse("textures/gui/demo_background.png");
  private EditBox textBox;
  private Checkbox entitiesCheckbox;

  public StructureGenerateScreen(StructureGenerateMenu menu, Inventory playerInventory, Component title) {
    super(menu, playerInventory, title);
    // Panel size; init derives the panel origin and every widget position from these two values.
    this.f_97726_ = 200;
    this.f_97727_ = 120;
  }

  @Override
  protected void m_7856_() {
    super.m_7856_();
    // Centers the title within the panel: a title 60 pixels wide gives 100 - 30 = 70.
    this.f_97728_ = (this.f_97726_ / 2) - (this.f_96547_.m_92852_(this.f_96539_) / 2);
    this.f_97729_ = 5;
    // Centers the panel on screen: a screen 480 wide gives (480 - 200) / 2 = 140, and the vertical
    // offset follows the same rule.
    this.f_97735_ = (this.f_96543_ - this.f_97726_) / 2;
    this.f_97736_ = (this.f_96544_ - this.f_97727_) / 2;

    // 初始化文本框
    this.textBox = new EditBox(this.f_96547_, f_97735_ + 10, f_97736_ + 25, this.f_97726_ - 20, 20, Component.m_237119_());
    this.textBox.m_94199_(256);
    // getString flattens the menu's component to plain text for the box.
    this.textBox.m_94144_(this.f_97732_.getInitialText().getString());
    this.m_142416_(this.textBox);
    this.m_264313_(this.textBox);

    // 初始化复选框
    this.entitiesCheckbox = new Checkbox(f_97735_ + 10, f_97736_ + 52, 20, 20, I18n.get("gui", "structure_generate.include_entities"), false); // 默认不选

    // The checkbox sits 52 below the panel top, just under the text box at 25 plus its height of
    // 20; the button goes at 100 - 40 across, centering its width of 80, and 25 above the panel
    // bottom.
    this.m_142416_(this.entitiesCheckbox);

    // 初始化完成按钮
    this.m_142416_(Button.m_253074_(CommonComponents.f_130655_, (button) -> {
      this.sendToServer(this.textBox.m_94155_(), this.entitiesCheckbox.m_93840_());
      // Runs after sending, so both widgets are read before the screen closes.
      this.m_7379_();
    }).m_252987_(f_97735_ + this.f_97726_ / 2 - 40, f_97736_ + this.f_97727_ - 25, 80, 20).m_253136_());
  }

  private void sendToServer(String text, Boolean includeEntities) {
    ModPacketHandler.sendStructureGenerate(text, includeEntities);
  }

  @Override
  protected void m_7286_(@NotNull GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
    guiGraphics.m_280260_(TEXTURE, this.f_97735_, this.f_97736_, this.f_97726_, this.f_97727_, 4, 248, 166, 0, 0);
  }

  @Override
  protected void m_280003_(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY) {
    guiGraphics.m_280614_(this.f_96547_, this.f_96539_, this.f_97728_, this.f_97729_, 0xFFFFFF, false);
  }

  @Override
  public void m_88315_(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
    // Background first, then super, so the panel and widgets draw over it.
    this.m_280273_(guiGraphics);
    super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
  }

  @Override
  public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
    // 确保文本框优先处理输入
    if (this.textBox.m_7933_(keyCode, scanCode, modifiers) || (keyCode != GLFW.GLFW_KEY_ESCAPE && this.textBox.m_94204_())) {
      // While the text box takes typing, every key but ESC stays with it, so letters such as the
      // inventory key never reach super, which would close the screen.
      return true;
    }

    // ESC 关闭界面
    if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
      // Reached for Escape only when the text box did not consume it.
      this.m_7379_();
      return true;
    }
    return super.m_7933_(keyCode, scanCode, modifiers);
  }
}
