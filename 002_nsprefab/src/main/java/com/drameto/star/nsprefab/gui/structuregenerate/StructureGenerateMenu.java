/*
 * Container menu with no slots that carries a text component for its screen and, when built with
 * one, a callback taking the player, the submitted text and an include-entities flag. The buffer
 * constructor reads only the text and passes no callback, so onSubmitted on such an instance just
 * logs a warning. The other two constructors end in the core one, which stores both values as
 * given.
 */
package com.drameto.star.nsprefab.gui.structuregenerate;

import com.drameto.star.nsprefab.gui.ModMenuTypes;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;

import org.apache.logging.log4j.util.TriConsumer;
import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StructureGenerateMenu extends AbstractContainerMenu {

  private static final Logger LOGGER = LoggerFactory.getLogger(StructureGenerateMenu.class);
  private final Component initialText;

  private final TriConsumer<ServerPlayer, String, Boolean> onSubmitted;

  public StructureGenerateMenu(int id, Inventory playerInventory, FriendlyByteBuf buf) {
    // Reads the text component from the buffer; with a null callback, submissions reaching this
    // instance are logged, not handled.
    this(id, playerInventory, buf.m_130238_(), null);
  }

  public StructureGenerateMenu(int id, Inventory playerInventory, MenuType<StructureGenerateMenu> type, Component initialText,
      TriConsumer<ServerPlayer, String, Boolean> callback) {
    super(type, id);
    this.initialText = initialText;
    this.onSubmitted = callback;
  }

  public StructureGenerateMenu(int id, Inventory playerInventory, Component initialText, TriConsumer<ServerPlayer, String, Boolean> callback) {
    this(id, playerInventory, ModMenuTypes.STRUCTURE_GENERATE_MENU.get(), initialText, callback);
  }

  @Override
  public boolean m_6875_(@NotNull Player player) {
    // Returns true for every player, so this check never ends the menu.
    return true;
  }

  @Override
  public @NotNull ItemStack m_7648_(@NotNull Player player, int slotIndex) {
    // Returns the same constant for every slot index, whatever the player tries to move.
    return ItemStack.f_41583_;
  }

  public Component getInitialText() {
    return initialText;
  }

  public void onSubmitted(ServerPlayer player, String text, boolean includeEntities) {
    // A null callback comes from the buffer constructor, so it is warned about rather than called.
    if (onSubmitted != null) {
      onSubmitted.accept(player, text, includeEntities);
    } else {
      LOGGER.warn("尝试在没有回调的 Menu 上触发回调");
    }
  }
}
