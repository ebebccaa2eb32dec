/*
 * Item that, used on the server, lists the .nbt files in the game directory's schematics folder,
 * reads the names already stored in the stack's CardPack list, and opens the structure browser
 * with both lists. Selection is single when player.m_7500_() is false and multiple otherwise, and
 * the same test is made again when the browser submits. A single pick spends one card pack from
 * the main or off hand and makes a spawner item for the first name, while a multiple pick passes
 * every name to ItemUtils.setCardPackItem.
 */
package com.drameto.star.nsprefab.item;

import com.drameto.star.nsprefab.gui.GuiUtils;
import com.drameto.star.nsprefab.utils.ItemUtils;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.loading.FMLPaths;

import org.jetbrains.annotations.NotNull;

public class CardPackItem extends Item {

  // --- NBT KEYS ---
  public static final String TAG_CARD_PACK = "CardPack";

  public CardPackItem() {
    super(new Item.Properties().m_41487_(1));
  }

  @Override
  public @NotNull InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, @NotNull InteractionHand hand) {
    ItemStack cardPackStack = player.m_21120_(hand);
    // When level.f_46443_ is set, nothing is scanned or opened; only the other path casts the
    // player to ServerPlayer.
    if (level.f_46443_) {
      return InteractionResultHolder.m_19098_(cardPackStack);
    }
    // 1. 扫描所有可用的 .nbt 文件
    List<String> allNames = this.scanSchematicFiles();
    // 2. 读取卡包中已有的选择
    List<String> preSelected = readCardPack(cardPackStack);
    // 3. 根据玩家模式决定是单选还是多选
    boolean singleSelect = !player.m_7500_();
    // 4. 打开UI
    GuiUtils.openStructureBrowserUI((ServerPlayer) player, allNames, preSelected, singleSelect, this::onSubmitted);
    return InteractionResultHolder.m_19090_(cardPackStack);
  }

  private List<String> readCardPack(ItemStack stack) {
    CompoundTag tag = stack.m_41783_();
    // A stack with no tag, or no CardPack entry, gives an empty preselection.
    if (tag == null || !tag.m_128441_(TAG_CARD_PACK)) {
      return Collections.emptyList();
    }
    // Asks for the list with the string element type; each element is turned into text with
    // m_7916_.
    ListTag list = tag.m_128437_(TAG_CARD_PACK, Tag.TAG_STRING);
    return list.stream()
        .map(Tag::m_7916_)
        .collect(Collectors.toList());
  }

  private List<String> scanSchematicFiles() {
    Path schematicDir = FMLPaths.GAMEDIR.get().resolve("schematics");
    // With no schematics folder the list is empty, and the browser still opens.
    if (!Files.isDirectory(schematicDir)) {
      return Collections.emptyList();
    }
    try (Stream<Path> stream = Files.list(schematicDir)) {
      return stream
          .filter(path -> path.toString().endsWith(".nbt"))
          .map(path -> path.getFileName().toString().replace(".nbt", ""))
          .sorted()
          .collect(Collectors.toList());
    } catch (IOException e) {
      // A listing failure also gives an empty list rather than an error.
      return Collections.emptyList();
    }
  }

  private void onSubmitted(ServerPlayer player, List<String> names) {
    // Recomputed at submit time from the player's current state, not taken from when the browser
    // opened.
    boolean singleSelect = !player.m_7500_();
    if (singleSelect) {
      ItemStack cardPack = player.m_21205_();
      if (!(cardPack.m_41720_() instanceof CardPackItem)) {
        // Main hand is checked first; if neither hand holds a card pack, nothing is traded.
        cardPack = player.m_21206_();
      }
      if (!(cardPack.m_41720_() instanceof CardPackItem)) {
        return;
      }
      // The pack is spent before the spawner item is made from the first submitted name; the
      // replace changes nothing for names that came from the scan.
      cardPack.m_41774_(1);
      ItemUtils.createStructureSpawnerItem(player, names.get(0).replace(".nbt", ""));
    } else {
      ItemUtils.setCardPackItem(player, names);
    }
  }
}
