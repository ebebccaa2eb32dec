/*
 * Builds a selection in the stack's own tag. Clicks on blocks write Pos1 and Pos2. A use in the
 * air with both points set opens a naming screen, and its callback saves the box as a structure
 * and gives the player a spawner for it. ClientSelectionRenderer draws the box as soon as Pos1
 * exists, and the tooltip walks through the same steps.
 */
package com.drameto.star.nsprefab.item;

import com.drameto.star.nsprefab.gui.GuiUtils;
import com.drameto.star.nsprefab.utils.I18n;
import com.drameto.star.nsprefab.utils.ItemUtils;
import com.drameto.star.nsprefab.utils.StructureUtils;
import com.drameto.star.nsprefab.utils.TagUtils;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

/**
 * Selects a box with two clicks on blocks and saves it under a name when used in the air.
 */
public class StructureSelectorItem extends Item {
    /**
     * ClientSelectionRenderer also reads this key; its presence alone turns on the box drawing.
     */
    public static final String TAG_POS1 = "Pos1";
    public static final String TAG_POS2 = "Pos2";
    private static final String CATEGORY = "item";

    public StructureSelectorItem() {
        super(new Item.Properties().m_41487_(1));
    }

    /**
     * Clicks cycle: no Pos1 sets Pos1; Pos1 alone sets Pos2 and reports the size; with both set
     * the selection starts over with Pos1 at this block.
     */
    @Override
    public @NotNull InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        Player player = context.m_43723_();
        BlockPos pos = context.m_8083_();
        // Returning SUCCESS here consumes the click even when nothing is recorded.
        if (player == null || level.f_46443_) return InteractionResult.SUCCESS;
        CompoundTag tag = context.m_43722_().m_41784_();
        // The pitch is 2.0 for setting Pos1 and for a reset, and 1.5 when Pos2 completes the box.
        float pitch = 2.0f;
        if (!tag.m_128441_(TAG_POS1)) {
            TagUtils.setPos(tag, TAG_POS1, pos);
            player.m_5661_(I18n.get(CATEGORY, "structure_selector.pos1_set", ChatFormatting.GREEN, pos), true);
        } else if (!tag.m_128441_(TAG_POS2)) {
            TagUtils.setPos(tag, TAG_POS2, pos);
            player.m_5661_(I18n.get(CATEGORY, "structure_selector.pos2_set", ChatFormatting.GREEN, pos), true);
            // The size is reported as soon as both corners are known, before anything is saved.
            Vec3i size = StructureUtils.boxSize(TagUtils.getPos(tag, TAG_POS1), pos);
            player.m_5661_(I18n.get(CATEGORY, "structure_selector.area_size", ChatFormatting.YELLOW, size.m_123341_(), size.m_123342_(), size.m_123343_()), true);
            pitch = 1.5f;
        } else {
            // Pos2 is removed so the next click falls into the Pos2 branch again.
            tag.m_128473_(TAG_POS2);
            TagUtils.setPos(tag, TAG_POS1, pos);
            player.m_5661_(I18n.get(CATEGORY, "structure_selector.reset", ChatFormatting.RED, pos), true);
        }
        level.m_5594_(null, player.m_20183_(), SoundEvents.f_12216_.get(), SoundSource.PLAYERS, 1.0f, pitch);
        return InteractionResult.SUCCESS;
    }

    /**
     * With both points set, opens the screen that names the structure and chooses whether its
     * entities go in; otherwise tells which point is missing.
     */
    @Override
    public @NotNull InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, @NotNull InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (level.f_46443_) return InteractionResultHolder.m_19098_(stack);
        CompoundTag tag = stack.m_41784_();
        if (!tag.m_128441_(TAG_POS1) || !tag.m_128441_(TAG_POS2)) {
            // With only Pos1 set the player is told to set Pos2; with neither set, to set Pos1.
            player.m_5661_(I18n.get(CATEGORY, tag.m_128441_(TAG_POS1) ? "structure_selector.select_pos2" : "structure_selector.select_pos1", ChatFormatting.RED), true);
            return InteractionResultHolder.m_19100_(stack);
        }
        // The lambda keeps this stack and runs later, when the screen returns a name. The corners
        // are therefore read from the tag as they are at that time, not as they are now.
        GuiUtils.openStructureGenerateUI((ServerPlayer) player, (p, name, includeEntities) -> save(p, name, includeEntities, stack));
        return InteractionResultHolder.m_19090_(stack);
    }

    /**
     * The points are taken off the selector that opened the screen when the name arrives; a saved
     * structure comes with its spawner.
     */
    private void save(ServerPlayer player, String name, Boolean includeEntities, ItemStack selector) {
        CompoundTag tag = selector.m_41784_();
        BlockPos pos1 = TagUtils.getPos(tag, TAG_POS1);
        BlockPos pos2 = TagUtils.getPos(tag, TAG_POS2);
        // Both points are cleared before saving, so a failed save still empties the selection.
        tag.m_128473_(TAG_POS1);
        tag.m_128473_(TAG_POS2);
        player.m_5661_(I18n.get(CATEGORY, "structure_selector.saving", ChatFormatting.YELLOW), true);
        // On failure no spawner is given and the method returns early.
        if (!StructureUtils.save(player.m_284548_(), pos1, pos2, name, includeEntities)) {
            player.m_5661_(I18n.get("structure", "save_failed", ChatFormatting.RED), true);
            return;
        }
        Vec3i size = StructureUtils.boxSize(pos1, pos2);
        player.m_5661_(I18n.get("structure", "save_success", ChatFormatting.GREEN, name, size.m_123341_(), size.m_123342_(), size.m_123343_()), true);
        // The spawner is created only after the save reports success, so it always names a saved
        // structure.
        ItemUtils.createStructureSpawnerItem(player, name);
        player.m_5661_(I18n.get("structure", "spawner_received", ChatFormatting.YELLOW), true);
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        // The tooltip matches the click cycle: no Pos1, then Pos1 alone, then both points with the
        // hint to save.
        CompoundTag tag = stack.m_41783_();
        if (tag == null || !tag.m_128441_(TAG_POS1)) {
            tooltip.add(I18n.get(CATEGORY, "structure_selector.tooltip.set_pos1", ChatFormatting.GRAY));
            return;
        }
        tooltip.add(I18n.get(CATEGORY, "structure_selector.tooltip.pos1", ChatFormatting.GREEN, TagUtils.getPos(tag, TAG_POS1)));
        if (!tag.m_128441_(TAG_POS2)) {
            tooltip.add(I18n.get(CATEGORY, "structure_selector.tooltip.set_pos2", ChatFormatting.GRAY));
            return;
        }
        tooltip.add(I18n.get(CATEGORY, "structure_selector.tooltip.pos2", ChatFormatting.GREEN, TagUtils.getPos(tag, TAG_POS2)));
        tooltip.add(I18n.get(CATEGORY, "structure_selector.tooltip.save", ChatFormatting.GRAY));
    }
}
