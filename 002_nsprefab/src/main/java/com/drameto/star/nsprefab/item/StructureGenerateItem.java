/*
 * Item that, used on the server, opens a text input screen; when the player submits a name, it
 * gives them a structure spawner item for that name and sends the structure.spawner_received
 * message with ChatFormatting.YELLOW. Its tooltip reads Pos1 and Pos2 from the stack's tag and
 * shows one of three states: neither set, only Pos1 set, or both set. Each state shows the
 * positions it has and a hint for the next step.
 */
package com.drameto.star.nsprefab.item;

import com.drameto.star.nsprefab.gui.GuiUtils;
import com.drameto.star.nsprefab.utils.I18n;
import com.drameto.star.nsprefab.utils.ItemUtils;
import com.drameto.star.nsprefab.utils.TagUtils;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StructureGenerateItem extends Item {
  private static final Logger LOGGER = LoggerFactory.getLogger(StructureGenerateItem.class);
  /**
   * Tag keys checked by the tooltip; Pos2 is only looked at once Pos1 exists.
   */
  public static final String TAG_POS1 = "Pos1";
  public static final String TAG_POS2 = "Pos2";

  /**
   * Category passed to I18n.get for every tooltip line.
   */
  private static final String CATEGORY = "item";

  public StructureGenerateItem() {
    // 设置物品堆叠数为1
    super(new Item.Properties().m_41487_(1));
  }

  @Override
  public @NotNull InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, @NotNull InteractionHand hand) {
    ItemStack stack = player.m_21120_(hand);

    // When level.f_46443_ is set the UI is not opened; only the other path casts to ServerPlayer.
    if (level.f_46443_) {
      return InteractionResultHolder.m_19098_(stack);
    }

    // 1. 打开输入框的 UI，并传入一个回调函数
    //    当用户在UI中按下确认后，会调用 this::save
    GuiUtils.openTextInputUI((ServerPlayer) player, Component.m_237119_(), this::save);

    return InteractionResultHolder.m_19090_(stack);
  }

  private void save(ServerPlayer player, String filename) {
    // The submitted text is used unchanged as the spawner's structure name.
    ItemUtils.createStructureSpawnerItem(player, filename);
    player.m_5661_(I18n.get("structure", "spawner_received", ChatFormatting.YELLOW), true);
  }

  private String generateFilename(Player player) {
    return "structure_" + (System.currentTimeMillis() / 1000);
  }

  @Override
  public void m_7373_(ItemStack stack, Level level, List<Component> tooltipComponents, TooltipFlag isAdvanced) {
    CompoundTag tag = stack.m_41783_();
    // A missing Pos1 means the first state even if Pos2 is present, so a tag holding only Pos2
    // still shows the set-pos1 hint.
    if (tag == null || !tag.m_128441_(TAG_POS1)) {
      tooltipComponents.add(I18n.get(CATEGORY, "structure_selector.tooltip.set_pos1", ChatFormatting.GRAY));
    } else if (!tag.m_128441_(TAG_POS2)) {
      BlockPos pos1 = TagUtils.getPos(tag, TAG_POS1);
      tooltipComponents.add(I18n.get(CATEGORY, "structure_selector.tooltip.pos1", ChatFormatting.GREEN, pos1));
      tooltipComponents.add(I18n.get(CATEGORY, "structure_selector.tooltip.set_pos2", ChatFormatting.GRAY));
    } else {
      // With both positions present, each is shown and then the save hint, three lines in all.
      BlockPos pos1 = TagUtils.getPos(tag, TAG_POS1);
      BlockPos pos2 = TagUtils.getPos(tag, TAG_POS2);
      tooltipComponents.add(I18n.get(CATEGORY, "structure_selector.tooltip.pos1", ChatFormatting.GREEN, pos1));
      tooltipComponents.add(I18n.get(CATEGORY, "structure_selector.tooltip.pos2", ChatFormatting.GREEN, pos2));
      tooltipComponents.add(I18n.get(CATEGORY, "structure_selector.tooltip.save", ChatFormatting.GRAY));
    }
  }
}
