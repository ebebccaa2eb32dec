/*
 * Client screen for TextInputMenu: a 200 by 100 panel with a text box prefilled from the menu's
 * initial text and a done button. The button sends the box's current text through
 * ModPacketHandler.sendTextInput and then closes the screen. Key presses go to the text box first,
 * and Escape closes the screen when the box lets it through. The title passed in is kept in its
 * own field and used both to center it and to draw it.
 */
package com.drameto.star.nsprefab.gui.textinput;

import com.drameto.star.nsprefab.network.ModPacketHandler;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

import org.jetbrains.annotations.NotNull;
import org.lwjgl.glfw.GLFW;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TextInputScreen extends AbstractContainerScreen<TextInputMenu> {
  private static final Logger LOGGER = LoggerFactory.getLogger(TextInputScreen.class);
  private static final ResourceLocation TEXTURE = ResourceLocation.parse("textures/gui/demo_background.png");
  private EditBox textBox;

  private final Component screenTitle;

  public TextInputScreen(TextInputMenu menu, Inventory playerInventory, Component title) {
    super(menu, playerInventory, title);
    this.screenTitle = title; // Store the title passed to the constructor
    this.f_97726_ = 200;
    this.f_97727_ = 100;
  }

  @Override
  protected void m_7856_() {
    super.m_7856_();
    // Centers the title: a title 80 pixels wide gives 100 - 40 = 60.
    this.f_97728_ = (this.f_97726_ / 2) - (this.f_96547_.m_92852_(this.screenTitle) / 2);
    this.f_97729_ = 5;
    this.f_97735_ = (this.f_96543_ - this.f_97726_) / 2;
    // Panel origin centered on screen, e.g. a height of 240 gives (240 - 100) / 2 = 70.
    this.f_97736_ = (this.f_96544_ - this.f_97727_) / 2;

    // 初始化文本框
    this.textBox = new EditBox(this.f_96547_, f_97735_ + 10, f_97736_ + 30, this.f_97726_ - 20, 20, Component.m_237119_());
    this.textBox.m_94199_(256);
    // The box starts with the menu's initial text flattened to a plain string.
    this.textBox.m_94144_(this.f_97732_.getInitialText().getString());
    // The listener is a no-op, so typing sends nothing until the button is pressed.
    this.textBox.m_94151_(this::onTextBoxChanged);
    this.m_142416_(this.textBox);
    this.m_264313_(this.textBox);

    // 初始化完成按钮
    this.m_142416_(Button.m_253074_(CommonComponents.f_130655_, (button) -> {
      // Reads the box at press time, and the screen closes only after the text has gone to
      // ModPacketHandler.
      this.sendTextToServer(this.textBox.m_94155_());
      this.m_7379_();
    }).m_252987_(f_97735_ + this.f_97726_ / 2 - 40, f_97736_ + this.f_97727_ - 25, 80, 20).m_253136_());
  }

  private void onTextBoxChanged(String newText) {
    // Text changes need no handling here.
  }

  // 发送最终确认的文本
  private void sendTextToServer(String text) {
    ModPacketHandler.sendTextInput(text);
  }

  @Override
  protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
    // Recomputes the centered origin with the same formula init uses instead of reading the stored
    // fields, so both give the same values.
    int x = (this.f_96543_ - this.f_97726_) / 2;
    int y = (this.f_96544_ - this.f_97727_) / 2;
    guiGraphics.m_280260_(TEXTURE, x, y, this.f_97726_, this.f_97727_, 4, 248, 166, 0, 0);
  }

  @Override
  protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
    guiGraphics.m_280614_(this.f_96547_, this.screenTitle, this.f_97728_, this.f_97729_, 0xFFFFFF, false);
  }

  @Override
  public void m_88315_(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
    // Background first, then super, then the text box once more, so the box is drawn above
    // everything super drew.
    this.m_280273_(guiGraphics);
    super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
    this.textBox.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
  }

  // ##################################################################
  // # 统一处理所有键盘输入，决定其去向
  // ##################################################################
  @Override
  public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
    // 首先，将事件交给文本框处理。文本框内部会处理所有打字、
    // 删除、光标移动等操作，并返回 true。
    if (this.textBox.m_7933_(keyCode, scanCode, modifiers) || (keyCode != GLFW.GLFW_KEY_ESCAPE && this.textBox.m_94204_())) {
      // While the text box takes typing, every key but Esc stays with it, so letters such as the
      // inventory key never reach super, which would close the screen.
      return true; // 事件已被文本框消费，直接返回
    }

    // 如果事件没有被文本框处理，我们再处理它（目前只是检查Esc）
    if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
      // Reached for Escape only when the text box did not consume it.
      this.m_7379_();
      return true;
    }

    // 对于其他所有按键，调用父类的默认行为
    return super.m_7933_(keyCode, scanCode, modifiers);
  }
}
