/*
 * Slotless menu that carries a text component for its screen and, when constructed with one, a
 * callback taking the player and the submitted text. Built from a buffer it holds no callback, so
 * onTextSubmitted only logs a warning there. The buffer constructor and the registered-type
 * constructor both end in the core constructor.
 */
package com.drameto.star.nsprefab.gui.textinput;

import com.drameto.star.nsprefab.gui.ModMenuTypes;

import java.util.function.BiConsumer;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TextInputMenu extends AbstractContainerMenu {

  private static final Logger LOGGER = LoggerFactory.getLogger(TextInputMenu.class);
  private final Component initialText;

  // 回调函数，用于处理文本提交，是一个 BiConsumer
  private final BiConsumer<ServerPlayer, String> onTextSubmitted;

  // 从网络数据构造（客户端）
  public TextInputMenu(int id, Inventory playerInventory, FriendlyByteBuf buf) {
    // 客户端构造时没有回调
    this(id, playerInventory, buf.m_130238_(), null);
  }

  // 核心构造函数
  public TextInputMenu(int id, Inventory playerInventory, MenuType<TextInputMenu> type, Component initialText,
      BiConsumer<ServerPlayer, String> callback) {
    super(type, id);
    this.initialText = initialText;
    this.onTextSubmitted = callback;
  }

  public TextInputMenu(int id, Inventory playerInventory, Component initialText, BiConsumer<ServerPlayer, String> callback) {
    // Supplies the menu type registered as TEXT_INPUT_MENU, so callers pass only the text and the
    // callback.
    this(id, playerInventory, ModMenuTypes.TEXT_INPUT_MENU.get(), initialText, callback);
  }

  @Override
  public boolean m_6875_(@NotNull Player player) {
    // True for every player, so this check never ends the menu.
    return true;
  }

  @Override
  public @NotNull ItemStack m_7648_(@NotNull Player player, int slotIndex) {
    // Returns the same constant for any slot index.
    return ItemStack.f_41583_;
  }

  public Component getInitialText() {
    return initialText;
  }

  // onTextSubmitted 触发回调
  public void onTextSubmitted(ServerPlayer player, String text) {
    // The callback is null for menus built from a buffer; the warning is logged in place of a
    // NullPointerException.
    if (onTextSubmitted != null) {
      onTextSubmitted.accept(player, text); // 使用 BiConsumer 的 accept()
    } else {
      LOGGER.warn("尝试在没有回调的 Menu 上触发回调");
    }
  }

}
