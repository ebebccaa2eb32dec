/*
 * Keeps a structure's name, its size, an optional clear-first flag and the preview state in the
 * stack's tag. A normal use on a block moves the preview there. A sneaking use with a preview
 * places the structure, either at once or after QueuedBlockDestroyer has cleared its box. A use in
 * the air cycles the ChangeMode that ClientInputHandler applies to the preview. The client-side
 * onChangeItem shows or hides the HUD hints whenever the held stack changes.
 */
package com.drameto.star.nsprefab.item;

import com.drameto.star.nsprefab.NSPrefab;
import com.drameto.star.nsprefab.builder.HudTextBuilder;
import com.drameto.star.nsprefab.constants.ChangeMode;
import com.drameto.star.nsprefab.event.ChangeItemEvent;
import com.drameto.star.nsprefab.event.QueuedBlockDestroyer;
import com.drameto.star.nsprefab.utils.BlockDestroyUtils;
import com.drameto.star.nsprefab.utils.I18n;
import com.drameto.star.nsprefab.utils.PosUtils;
import com.drameto.star.nsprefab.utils.StructureUtils;
import com.drameto.star.nsprefab.utils.TagUtils;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Rotation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.jetbrains.annotations.NotNull;

/**
 * Holds one structure by name. Used on a block it previews the structure standing on that block;
 * used again while sneaking it places it where the preview is. onChangeItem runs on the client.
 */
@Mod.EventBusSubscriber(modid = NSPrefab.MOD_ID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class StructureSpawnerItem extends Item {
    /**
     * ClientSelectionRenderer also requires this key before it draws a preview.
     */
    public static final String TAG_STRUCTURE_NAME = "StructureName";
    /**
     * Only written when true.
     */
    private static final String TAG_DESTROY_BLOCK = "DestroyBlock";
    private static final String CATEGORY = "item";

    public StructureSpawnerItem() {
        super(new Properties().m_41487_(1));
    }

    /**
     * A spawner for the named structure; with isDestroyBlock it clears the area, bedrock aside,
     * before placing.
     */
    public static ItemStack create(Item registeredItem, String structureName, Vec3i size, boolean isDestroyBlock) {
        ItemStack stack = new ItemStack(registeredItem);
        CompoundTag tag = stack.m_41784_();
        tag.m_128359_(TAG_STRUCTURE_NAME, structureName);
        TagUtils.setSize(tag, size);
        if (isDestroyBlock) tag.m_128379_(TAG_DESTROY_BLOCK, true);
        return stack;
    }

    @Override
    public @NotNull InteractionResult m_6225_(UseOnContext context) {
        Player player = context.m_43723_();
        ItemStack stack = context.m_43722_();
        // While this player's area is still being cleared, uses are swallowed.
        if (!(context.m_43725_() instanceof ServerLevel level) || player == null || QueuedBlockDestroyer.isRunning(player)) return InteractionResult.SUCCESS;
        CompoundTag tag = stack.m_41784_();
        // A spawner with no name fails without touching the preview.
        if (!tag.m_128441_(TAG_STRUCTURE_NAME)) {
            player.m_5661_(I18n.get(CATEGORY, "structure_spawner.no_structure", ChatFormatting.RED), true);
            return InteractionResult.FAIL;
        }
        if (!TagUtils.hasPreview(tag) || !player.m_6144_()) {
            // Every new preview stands on the clicked block, unturned.
            TagUtils.setPos(tag, TagUtils.CLICK_POS, context.m_8083_().m_7494_());
            TagUtils.setRotation(tag, Rotation.NONE);
            return InteractionResult.SUCCESS;
        }
        // Name, anchor and turn are read before the clearing is queued and kept in the callback,
        // so later changes to the tag do not affect this placement.
        String name = tag.m_128461_(TAG_STRUCTURE_NAME);
        BlockPos clickPos = TagUtils.getClickPos(tag);
        Rotation rotation = TagUtils.getRotation(tag);
        if (tag.m_128471_(TAG_DESTROY_BLOCK)) {
            Vec3i size = TagUtils.getSize(tag);
            // The box corners are the structure's first block at offset 0,0,0 and its last block
            // at size minus one, both turned about the pivot. For size 5x3x4 the last block is
            // 4,2,3 before rotation, so the clearing covers exactly the rotated footprint.
            BlockPos pivot = PosUtils.getStructureCenterPivot(size);
            BlockPos placePos = PosUtils.getStructurePlacePos(clickPos, size, rotation);
            BlockPos from = placePos.m_121955_(PosUtils.transformStructurePos(BlockPos.f_121853_, rotation, pivot));
            BlockPos to = placePos.m_121955_(PosUtils.transformStructurePos(new BlockPos(size).m_7918_(-1, -1, -1), rotation, pivot));
            // Blocks matching Blocks.f_50752_ are kept. Placing waits in the callback until the
            // whole box is cleared, possibly ticks later, while isRunning blocks further uses.
            BlockDestroyUtils.destroyBlocksInAreaAndDrop(player, level, from, to, state -> state.m_60713_(Blocks.f_50752_),
                    cleared -> sendPlaceInfo(player, stack, StructureUtils.place(cleared, name, clickPos, rotation)));
        } else {
            // Without the flag the structure is placed at once over whatever is already there.
            sendPlaceInfo(player, stack, StructureUtils.place(level, name, clickPos, rotation));
        }
        return InteractionResult.SUCCESS;
    }

    /**
     * A placed structure uses the spawner up, except in creative.
     */
    private static void sendPlaceInfo(Player player, ItemStack stack, boolean success) {
        player.m_5661_(I18n.get(CATEGORY, success ? "structure_spawner.spawn_success" : "structure_spawner.spawn_failed",
                success ? ChatFormatting.GREEN : ChatFormatting.RED), true);
        // The stack shrinks only when placing succeeds and m_7500_ is false. In the clearing
        // branch this is the stack captured at the time of the use.
        if (success && !player.m_7500_()) stack.m_41774_(1);
    }

    /**
     * Used in the air it switches the mode: X_AXIS, Y_AXIS, ROTATION, then X_AXIS again.
     */
    @Override
    public @NotNull InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, @NotNull InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (level.f_46443_) return InteractionResultHolder.m_19098_(stack);
        CompoundTag tag = stack.m_41784_();
        // The 3 matches the three ChangeMode values. Example: ROTATION has ordinal 2, and (2 + 1)
        // % 3 = 0 gives X_AXIS.
        TagUtils.setChangeMode(tag, ChangeMode.values()[(TagUtils.getChangeMode(tag).ordinal() + 1) % 3]);
        return InteractionResultHolder.m_19090_(stack);
    }

    private static String modeText(CompoundTag tag) {
        // The key is "structure_spawner." followed by the lower-case mode, e.g.
        // structure_spawner.rotation.
        return I18n.get(CATEGORY, "structure_spawner." + TagUtils.getChangeMode(tag)).getString();
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, @NotNull List<Component> tooltip, @NotNull TooltipFlag flag) {
        CompoundTag tag = stack.m_41783_();
        if (tag == null || !tag.m_128441_(TAG_STRUCTURE_NAME)) {
            tooltip.add(I18n.get(CATEGORY, "structure_spawner.tooltip.no_structure", ChatFormatting.RED));
            return;
        }
        // The structure name doubles as a text key under the item category.
        String name = I18n.get(CATEGORY, tag.m_128461_(TAG_STRUCTURE_NAME)).getString();
        tooltip.add(I18n.get(CATEGORY, "structure_spawner.tooltip.name", ChatFormatting.GREEN, name));
        tooltip.add(I18n.get(CATEGORY, "structure_spawner.tooltip.mode", ChatFormatting.GREEN, modeText(tag)));
        tooltip.add(I18n.get(CATEGORY, "structure_spawner.tooltip.usage", ChatFormatting.GRAY));
    }

    /**
     * The HUD hints show while a spawner with a preview is held, and go away with anything else.
     */
    @SubscribeEvent
    public static void onChangeItem(ChangeItemEvent event) {
        CompoundTag tag = event.getItemStack().m_41783_();
        // ClientPlayerTickHandler compares tags too, so a tag change on the held spawner, such as
        // a new mode, reaches this method again and rebuilds the hints with the current mode.
        if (event.getItem() instanceof StructureSpawnerItem && tag != null && TagUtils.hasPreview(tag)) {
            new HudTextBuilder()
                    .addMessage(I18n.get(CATEGORY, "structure_spawner.hud.alt_scroll"))
                    .addMessage(I18n.get(CATEGORY, "structure_spawner.hud.switch_mode"))
                    .addMessage(I18n.get(CATEGORY, "structure_spawner.hud.current_mode", modeText(tag)))
                    .addMessage(I18n.get(CATEGORY, "structure_spawner.hud.place_info"))
                    .showMessage();
        } else {
            HudTextBuilder.disableMessage();
        }
    }
}
