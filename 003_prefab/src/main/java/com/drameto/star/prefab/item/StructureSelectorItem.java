/*
 * Marks two corner blocks and then saves the box between them as a named structure. Right-clicking
 * blocks on the server moves the stack's tag through three states: no points, Pos1 only, and both.
 * A further click after both are set resets to a new Pos1. Plain use with both points opens the
 * text-input screen, and its callback reads the points from that same stack, clears them, and
 * passes them with the typed name to StructureUtils.save. All tag changes happen on the server;
 * the tooltip only reads them.
 */
package com.drameto.star.prefab.item;

import com.drameto.star.prefab.gui.GuiUtils;
import com.drameto.star.prefab.utils.I18n;
import com.drameto.star.prefab.utils.SoundUtils;
import com.drameto.star.prefab.utils.StructureUtils;
import com.drameto.star.prefab.utils.TagUtils;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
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
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * "结构选择器" 物品，负责选择方块
 */
public class StructureSelectorItem extends Item {
    // 日志记录器！用于调试和记录重要事件。
    private static final Logger LOGGER = LoggerFactory.getLogger(StructureSelectorItem.class);
    // 用于在 NBT 标签中存储数据的键
    public static final String TAG_POS1 = "Pos1";
    public static final String TAG_POS2 = "Pos2";
    // 定义语言分类常量
    private static final String CATEGORY = "item";

    /**
     * With a stack limit of one, each selector carries its own pair of points in its own tag.
     */
    public StructureSelectorItem() {
        super(new Item.Properties()
                .m_41487_(1) // 堆叠上限设为1
        );
    }

    /**
     * 当玩家使用此物品右键点击一个方块时调用。这会设置第一个（pos1）或第二个（pos2）位置点。
     *
     */
    @NotNull
    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        Player player = context.m_43723_();
        ItemStack stack = context.m_43722_();       // 初始堆叠
        BlockPos pos = context.m_8083_();          // 方块位置

        // 检查玩家是否存在，以及函数是否仅在服务器端执行
        if (player == null || level.f_46443_) {
            // Client calls, and calls without a player, report success without touching the tag,
            // so points are only ever written on the server.
            return InteractionResult.SUCCESS;
        }

        // 如果是第一次使用或者上次已经完成了一个选区，则设置新的第一个点 (Pos1)
        CompoundTag tag = stack.m_41784_();
        // A new or emptied selector takes the clicked block as Pos1, with a higher sound pitch
        // (2.0) than the one played for Pos2 (1.5).
        if (!tag.m_128441_(TAG_POS1)) {
            // 如果还没设置第一个点
            TagUtils.setPos(tag, TAG_POS1, pos);
            player.m_5661_(I18n.get(CATEGORY, "structure_selector.pos1_set", ChatFormatting.GREEN, pos), true);
            SoundUtils.playSound(level, player, SoundEvents.f_12216_.get(), 1.0f, 2.0f);
            // 已经设置了第一个点，现在设置第二个点 (Pos2)，形成一个完整的区域
        } else if (!tag.m_128441_(TAG_POS2)) {
            TagUtils.setPos(tag, TAG_POS2, pos);
            player.m_5661_(I18n.get(CATEGORY, "structure_selector.pos2_set", ChatFormatting.GREEN, pos), true);
            SoundUtils.playSound(level, player, SoundEvents.f_12216_.get(), 1.0f, 1.5f);

            // 计算并显示选定区域的大小，反馈给玩家
            BlockPos pos1 = TagUtils.getPos(tag, TAG_POS1);
            // 必须有两个点才能计算
            int x = Math.abs(pos.m_123341_() - pos1.m_123341_()) + 1;
            // Each side counts blocks inclusively. Pos1 (0, 64, 0) and a click at (4, 60, 9) give
            // 5 by 5 by 10, and two clicks on the same block give 1 by 1 by 1.
            int y = Math.abs(pos.m_123342_() - pos1.m_123342_()) + 1;
            int z = Math.abs(pos.m_123343_() - pos1.m_123343_()) + 1;
            player.m_5661_(I18n.get(CATEGORY, "structure_selector.area_size", ChatFormatting.YELLOW, x, y, z), true);
        } else {
            // 如果两个点都设置了，再次右键相当于重置并开始新的选区
            tag.m_128473_(TAG_POS1);
            // Removing Pos2 is what drops the item back to the one-point state, so the next block
            // click fills Pos2 instead of resetting again.
            tag.m_128473_(TAG_POS2);
            TagUtils.setPos(tag, TAG_POS1, pos);
            player.m_5661_(I18n.get(CATEGORY, "structure_selector.reset", ChatFormatting.RED, pos), true);
            SoundUtils.playSound(level, player, SoundEvents.f_12216_.get(), 1.0f, 2.0f);
        }

        return InteractionResult.SUCCESS;
    }

    /**
     * 当玩家使用此物品时调用。两个点都已设置时打开保存界面。
     *
     * @param level 世界实例
     * @param player 使用物品的玩家
     * @param hand   玩家使用的手
     */
    @NotNull
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, @NotNull InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // 函数只在服务器端执行
        if (level.f_46443_) {
            return InteractionResultHolder.m_19098_(stack);
        }

        // 从玩家手中获取的物品的 NBT 标签
        CompoundTag tag = stack.m_41784_();
        // Use fails with a red hint until both points exist, so the screen only opens when Pos1
        // and Pos2 are both present.
        if (!tag.m_128441_(TAG_POS1)) {
            player.m_5661_(I18n.get(CATEGORY, "structure_selector.select_pos1", ChatFormatting.RED), true);
            return InteractionResultHolder.m_19100_(stack);
        } else if (!tag.m_128441_(TAG_POS2)) {
            player.m_5661_(I18n.get(CATEGORY, "structure_selector.select_pos2", ChatFormatting.RED), true);
            return InteractionResultHolder.m_19100_(stack);
        }

        // 如果两个点都已设置，则打开 GUI 让玩家输入结构名称进行保存
        // 弹出名字输入页面
        GuiUtils.openUI((ServerPlayer) player, Component.m_237119_(), (p, str) -> save(p, str, stack));

        // The points stay on the stack while the screen is open. Closing it with Escape sends
        // nothing, so save never runs and the selection is kept.
        return InteractionResultHolder.m_19090_(stack);
    }

    private void save(ServerPlayer player, String str, ItemStack stack) {
        // An empty string is not rejected here and goes on to StructureUtils.save.
        if (str == null) return;

        // 开始保存过程
        player.m_5661_(I18n.get(CATEGORY, "structure_selector.saving", ChatFormatting.YELLOW), true);

        // The points are read from the stack that opened the menu, in whichever hand or slot it is
        // when the text arrives.
        CompoundTag tag = stack.m_41784_();

        BlockPos pos1 = TagUtils.getPos(tag, TAG_POS1);
        BlockPos pos2 = TagUtils.getPos(tag, TAG_POS2);

        // 保存前清除物品上的选点数据
        tag.m_128473_(TAG_POS1);
        // The keys are removed before StructureUtils.save is called, so the stack's selection is
        // gone whatever that call does, and the next save needs two new points.
        tag.m_128473_(TAG_POS2);

        // The corners are passed in the order they were clicked, not sorted, and the name is
        // passed exactly as submitted.
        StructureUtils.save(player, pos1, pos2, str);
    }
    
    /**
     * 生成文件名 (新格式：structure_时间戳)
     */
    private String generateFilename(Player player) {
        // 获取当前时间戳 (秒)
        long timestamp = System.currentTimeMillis() / 1000;

        // 使用新的命名格式
        return "structure_" + timestamp;
    }

    /**
     * 鼠标指在物品上时弹出的文本。
     *
     */
    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        // 获取物品的 NBT 标签
        CompoundTag tag = stack.m_41783_();

        // 根据 NBT 标签的内容在提示中显示不同的信息。
        if (tag == null || !tag.m_128441_(TAG_POS1)) {
            // A stack never used on a block has no tag, so it shows only the set-pos1 hint; later
            // states add the stored points in green.
            tooltip.add(I18n.get(CATEGORY, "structure_selector.tooltip.set_pos1", ChatFormatting.GRAY)); // 指示玩家设置 pos1
        } else if (!tag.m_128441_(TAG_POS2)) {
            BlockPos pos1 = TagUtils.getPos(tag, TAG_POS1);
            tooltip.add(I18n.get(CATEGORY, "structure_selector.tooltip.pos1", ChatFormatting.GREEN, pos1));
            tooltip.add(I18n.get(CATEGORY, "structure_selector.tooltip.set_pos2", ChatFormatting.GRAY));
        } else { // 如果两个点都已设置
            BlockPos pos1 = TagUtils.getPos(tag, TAG_POS1);
            BlockPos pos2 = TagUtils.getPos(tag, TAG_POS2);
            tooltip.add(I18n.get(CATEGORY, "structure_selector.tooltip.pos1", ChatFormatting.GREEN, pos1));
            tooltip.add(I18n.get(CATEGORY, "structure_selector.tooltip.pos2", ChatFormatting.GREEN, pos2));
            tooltip.add(I18n.get(CATEGORY, "structure_selector.tooltip.save", ChatFormatting.GRAY));
        }
    }

}
