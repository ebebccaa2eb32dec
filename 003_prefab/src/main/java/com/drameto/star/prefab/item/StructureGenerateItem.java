/*
 * When used on the server, the item opens the text-input screen with empty initial text. Once the
 * player submits a name, it looks up that structure's size and gives the player a structure
 * spawner item carrying the name and size. The work is split in time: use opens the menu and
 * passes save as the callback, and save runs only if and when the text comes back. Its tooltip
 * reads Pos1 and Pos2 from the stack's tag and shows one of three hints depending on which keys
 * are present.
 */
package com.drameto.star.prefab.item;

import com.drameto.star.prefab.Prefab;
import com.drameto.star.prefab.gui.GuiUtils;
import com.drameto.star.prefab.utils.I18n;
import com.drameto.star.prefab.utils.StructureUtils;
import com.drameto.star.prefab.utils.TagUtils;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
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

/**
 * "结构生成器" 物品，输入结构文件名后给予玩家对应的结构生成物品
 */
public class StructureGenerateItem extends Item {
    // 日志记录器！用于调试和记录重要事件。
    private static final Logger LOGGER = LoggerFactory.getLogger(StructureGenerateItem.class);
    // 用于在 NBT 标签中存储数据的键
    public static final String TAG_POS1 = "Pos1";
    public static final String TAG_POS2 = "Pos2";
    // 定义语言分类常量
    private static final String CATEGORY = "item";

    public StructureGenerateItem() {
        super(new Item.Properties()
                .m_41487_(1) // 堆叠上限设为1
        );
    }

    /**
     * 当玩家使用此物品时调用。这会打开输入结构文件名的界面。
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
            // On the client the use is passed through unchanged. Opening the menu and the
            // ServerPlayer cast below happen only on the server.
            return InteractionResultHolder.m_19098_(stack);
        }

        // save does not run now; it runs later on the server when the player submits the text.
        GuiUtils.openUI(((ServerPlayer) player), Component.m_237119_(), this::save);

        return InteractionResultHolder.m_19090_(stack);
    }

    /**
     * Runs once per submitted text, with the player who submitted it. A null name or an unknown
     * size ends it silently, with no item and no chat message.
     */
    private void save(ServerPlayer player, String str) {
        if (str == null) return;

        // The size is looked up by the submitted name. A null result stops here, so a spawner is
        // never built without a size.
        Vec3i size = StructureUtils.getSizeByNbt(str);
        if (size == null) return;

        // The spawner stack is built from the registered STRUCTURE_SPAWNER item, with the name
        // exactly as the player typed it.
        ItemStack structSpawner = StructureSpawnerItem.create(
                Prefab.STRUCTURE_SPAWNER.get(),
                str,
                size);

        // 给玩家物品; one that does not fit is dropped by the player
        if (!player.m_150109_().m_36054_(structSpawner)) player.m_36176_(structSpawner, false);

        // 给玩家反馈
        player.m_5661_(I18n.get("structure", "spawner_received", ChatFormatting.YELLOW), true);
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
            // With no tag or no Pos1 key, only the set-pos1 hint is shown. With Pos1 alone, the
            // first point and the set-pos2 hint are added. With both keys, both points and the
            // save hint are listed.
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
