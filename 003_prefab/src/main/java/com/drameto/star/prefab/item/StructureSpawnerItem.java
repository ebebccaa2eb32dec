/*
 * Implements a structure spawner item whose stack tag holds a structure name, a size and placement
 * state. A first use on a block stores a preview anchor, a facing-dependent center offset and
 * Rotation.NONE in the tag. A later use while player.m_6144_() is true reads that state back,
 * works out the world position and places the structure through StructureUtils, clearing the area
 * through BlockDestroyUtils first when the destroy flag is present. Using the item in the air
 * cycles the change mode kept in the tag, which both the tooltip and the client HUD handler
 * display.
 */
package com.drameto.star.prefab.item;

import com.drameto.star.prefab.builder.HudTextBuilder;
import com.drameto.star.prefab.constants.ChangeMode;
import com.drameto.star.prefab.event.ChangeItemEvent;
import com.drameto.star.prefab.event.QueuedBlockDestroyer;
import com.drameto.star.prefab.utils.BlockDestroyUtils;
import com.drameto.star.prefab.utils.I18n;
import com.drameto.star.prefab.utils.PosUtils;
import com.drameto.star.prefab.utils.StructureUtils;
import com.drameto.star.prefab.utils.TagUtils;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Vec3i;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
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
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Registers the static onChangeItem handler on the Forge bus for the client side only, so the HUD
 * hint is driven from the client.
 */
@Mod.EventBusSubscriber(modid = "prefab",value = Dist.CLIENT,bus = Mod.EventBusSubscriber.Bus.FORGE)
public class StructureSpawnerItem extends Item {
    private static final Logger LOGGER = LoggerFactory.getLogger(StructureSpawnerItem.class);
    /**
     * Tag keys shared by create, getBlockData and the tooltip; a stack without TAG_STRUCTURE_NAME
     * is refused on use and shown as having no structure.
     */
    public static final String TAG_STRUCTURE_NAME = "StructureName";
    public static final String TAG_BLOCK_DATA = "BlockData";
    private static final String TAG_DESTROY_BLOCK = "DestroyBlock";
    /**
     * Category passed as the first argument of every I18n lookup in this class.
     */
    private static final String CATEGORY = "item";

    public StructureSpawnerItem() {
        super(new Properties().m_41487_(1));
    }

    @Override
    public @NotNull InteractionResult m_6225_(UseOnContext pContext) {
        Level level = pContext.m_43725_();
        Player player = pContext.m_43723_();
        ItemStack stack = pContext.m_43722_();
        BlockPos blockPos = pContext.m_8083_();
        // While a queued destruction for this player is still running, clicks report success
        // without touching the tag.
        if (QueuedBlockDestroyer.isRunning(player)) return InteractionResult.SUCCESS;
        // Only a server-side level does any work; any other level falls through to the final
        // SUCCESS.
        if(level instanceof ServerLevel serverLevel){
            // A use without a player returns before the tag is read or written.
            if (player == null) return InteractionResult.SUCCESS;
            CompoundTag tag = stack.m_41784_();
            if (!tag.m_128441_(TAG_STRUCTURE_NAME)) {
                player.m_5661_(I18n.get(CATEGORY,"structure_spawner.no_structure", ChatFormatting.RED), true);
                return InteractionResult.FAIL;
            }
            String selectedStructureName =  tag.m_128461_(TAG_STRUCTURE_NAME);
            // 第二阶段：确认放置
            if (TagUtils.hasPreview(tag) && player.m_6144_()) {
                Rotation rotation = TagUtils.getRotation(tag);
                BlockPos clickPos = TagUtils.getPos(tag,"ClickPos");
                BlockPos centerOffset = TagUtils.getPos(tag,"CenterOffset");
                ListTag entityListTag = tag.m_128437_("EntityData", Tag.TAG_COMPOUND);
                Vec3i size = TagUtils.getSize(tag);
                // 计算结构中心在世界中的位置
                BlockPos rotatedOffset = PosUtils.rotateBlockPos(new BlockPos(-size.m_123341_() / 2, 0, -size.m_123343_() / 2), rotation);
                BlockPos centerPos = clickPos.m_121955_(rotatedOffset).m_121955_(PosUtils.rotateBlockPos(centerOffset, rotation));
                BlockPos corner = centerPos.m_121955_(PosUtils.rotateBlockPos(size,rotation));
                // With the destroy flag set, placement moves into the callback handed to
                // BlockDestroyUtils along with the area and the predicate
                // state.m_60713_(Blocks.f_50752_), so it runs whenever that utility invokes it,
                // not within this method.
                if (tag.m_128441_(TAG_DESTROY_BLOCK)) {
                    // 清除区域并放置结构
                    BlockDestroyUtils.destroyBlocksInAreaAndDrop(player, serverLevel, centerPos, corner,state -> state.m_60713_(Blocks.f_50752_),
                            (targetLevel) -> {
                                boolean success = StructureUtils.loadAndPlaceStructure(
                                        targetLevel,
                                        selectedStructureName,
                                        clickPos,
                                        centerPos, // 使用计算出的中心位置
                                        rotation,
                                        entityListTag
                                );
                                // The stack captured at click time is the one shrunk on a
                                // successful placement.
                                sendPlaceInfo(player, stack, success);
                            });
                } else {
                    boolean success = StructureUtils.loadAndPlaceStructure(
                            level,
                            selectedStructureName,
                            clickPos,
                            centerPos, // 使用计算出的中心位置
                            rotation,
                            entityListTag
                    );
                    sendPlaceInfo(player, stack, success);
                }
                // Nothing here clears the preview, so the stored preview data stays in the tag
                // after a confirm, whether placement succeeded or failed.
                return InteractionResult.SUCCESS;
            }else {
                // Any use that is not a confirm, meaning no preview yet or player.m_6144_() false,
                // restarts the preview at the clicked position.
                Vec3i size = TagUtils.getSize(tag);
                Direction dir = Direction.m_122364_(player.m_146908_());
                // 设置或重置预览位置
                blockPos = blockPos.m_7494_();
                BlockPos centerOffset = new BlockPos(0, 0, 0);
                // Shifts the center by half the size along the facing: WEST and EAST use size Z /
                // 2, NORTH and SOUTH use size X / 2. For size (7,3,5) facing NORTH that is 3
                // through m_122013_. UP and DOWN have no case and leave (0,0,0).
                switch (dir) {
                    case WEST:
                        centerOffset = centerOffset.m_122025_(size.m_123343_() / 2);
                        break;
                    case EAST:
                        centerOffset = centerOffset.m_122030_(size.m_123343_() / 2);
                        break;
                    case NORTH:
                        centerOffset = centerOffset.m_122013_(size.m_123341_() / 2);
                        break;
                    case SOUTH:
                        centerOffset = centerOffset.m_122020_(size.m_123341_() / 2);
                        break;
                }
                TagUtils.setPreview(tag, blockPos);
                TagUtils.setCenterOffset(tag,centerOffset);
                // Each new preview starts unrotated, discarding the rotation of any earlier
                // preview.
                TagUtils.setRotation(tag, Rotation.NONE);
                return InteractionResult.SUCCESS;
            }
        }
        return InteractionResult.SUCCESS;
    }

    /**
     * Sends the green success or red failure message; only a success consumes one item, and only
     * when player.m_7500_() is false.
     */
    private void sendPlaceInfo(Player player, ItemStack stack, boolean success) {
        if (success) {
            player.m_5661_(I18n.get(CATEGORY,"structure_spawner.spawn_success", ChatFormatting.GREEN), true);
            if (!player.m_7500_()) {stack.m_41774_(1);}
        } else {
            player.m_5661_(I18n.get(CATEGORY,"structure_spawner.spawn_failed", ChatFormatting.RED), true);
        }
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, @NotNull InteractionHand pUsedHand) {
        ItemStack stack = pPlayer.m_21120_(pUsedHand);
        // When pLevel.f_46443_ is true the tag is left untouched and the stack comes back through
        // m_19098_, so the mode cycles only in the other branch.
        if (pLevel.f_46443_) return InteractionResultHolder.m_19098_(stack);

        CompoundTag tag = stack.m_41784_();

        changeMode(tag);

        return InteractionResultHolder.m_19090_(stack);
    }

    /**
     * Builds a stack whose new tag holds only the name and size; preview, mode and block data are
     * absent until later uses write them.
     */
    public static ItemStack create(Item registeredItem, String structureName, Vec3i size) {
        ItemStack stack = new ItemStack(registeredItem);
        CompoundTag tag = new CompoundTag();
        tag.m_128359_(TAG_STRUCTURE_NAME, structureName);
        TagUtils.setSize(tag, size);
        stack.m_41751_(tag);
        return stack;
    }

    /**
     * Returns null when the stack has no tag or no block data, so callers must check.
     */
    public static ListTag getBlockData(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        if (tag != null && tag.m_128441_(TAG_BLOCK_DATA)) {
            // The type argument restricts the list to compound elements.
            return tag.m_128437_(TAG_BLOCK_DATA, Tag.TAG_COMPOUND);
        }
        return null;
    }

    @SuppressWarnings("NullableProblems")
    @Override
    public void m_7373_(ItemStack stack, Level level, @NotNull List<Component> tooltip, @NotNull TooltipFlag flag) {
        CompoundTag tag = stack.m_41783_();
        if (tag != null && tag.m_128441_(TAG_STRUCTURE_NAME)) {
            String structureName = tag.m_128461_(TAG_STRUCTURE_NAME);
            // The stored structure name is itself used as a translation key, and the mode key is
            // built by appending the mode's string form to structure_spawner.
            structureName = I18n.get(CATEGORY,structureName).getString();
            ChangeMode mode = TagUtils.getChangeMode(tag);
            String changeMode = I18n.get(CATEGORY,"structure_spawner."+mode).getString();
            tooltip.add(I18n.get(CATEGORY,"structure_spawner.tooltip.name", ChatFormatting.GREEN,structureName));
            tooltip.add(I18n.get(CATEGORY,"structure_spawner.tooltip.mode", ChatFormatting.GREEN,changeMode));
            tooltip.add(I18n.get(CATEGORY,"structure_spawner.tooltip.usage", ChatFormatting.GRAY));
        } else {
            tooltip.add(I18n.get(CATEGORY,"structure_spawner.tooltip.no_structure", ChatFormatting.RED));
        }
    }

    @SubscribeEvent
    public static void onChangeItem(ChangeItemEvent event) {
        // The HUD hint appears only for a spawner stack that has a tag with a preview; every other
        // item change, including a spawner without a preview, hides it.
        if (event.getItem() instanceof StructureSpawnerItem && event.getItemStack().m_41783_() != null && TagUtils.hasPreview(event.getItemStack().m_41783_())) {
            ChangeMode mode = TagUtils.getChangeMode(event.getItemStack().m_41783_());
            String changeMode = I18n.get(CATEGORY,"structure_spawner."+mode).getString();
            new HudTextBuilder()
                    .addMessage(I18n.get(CATEGORY,"structure_spawner.hud.alt_scroll"))
                    .addMessage(I18n.get(CATEGORY,"structure_spawner.hud.switch_mode"))
                    .addMessage(I18n.get(CATEGORY,"structure_spawner.hud.current_mode",changeMode))
                    .addMessage(I18n.get(CATEGORY,"structure_spawner.hud.place_info"))
                    .showMessage();
        }else {
            HudTextBuilder.disableMessage();
        }
    }


    /**
     * Cycles X_AXIS to Y_AXIS to ROTATION and back to X_AXIS; a value outside these three is
     * written back unchanged.
     */
    private void changeMode(CompoundTag itemNbt) {
        ChangeMode mode = TagUtils.getChangeMode(itemNbt);
        switch (mode) {
            case X_AXIS -> mode = ChangeMode.Y_AXIS;
            case Y_AXIS -> mode = ChangeMode.ROTATION;
            case ROTATION -> mode = ChangeMode.X_AXIS;
        }
        TagUtils.setChangeMode(itemNbt, mode);
    }

}
