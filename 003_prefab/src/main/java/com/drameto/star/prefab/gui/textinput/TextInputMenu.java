/*
 * Holds one text-input session: the text to show and, on the server only, the callback to run on
 * submit. The server constructor receives the real callback from GuiUtils.openUI. The client
 * constructor rebuilds the menu from the open-screen buffer and passes null instead. Both use
 * TEXT_INPUT_MENU as their type. The menu has no slots, so its validity check and quick-move hooks
 * return fixed results.
 */
package com.drameto.star.prefab.gui.textinput;

import com.drameto.star.prefab.gui.ModMenuTypes;

import java.util.function.BiConsumer;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 用于文本输入的容器。
 * 这个容器没有物品栏 槽位 (Slots)，仅提供 <code>onTextSubmitted</code> 逻辑。
 */
public class TextInputMenu extends AbstractContainerMenu {
    /** 日志记录器，用于调试 GUI 流程。 */
    private static final Logger LOGGER = LoggerFactory.getLogger(TextInputMenu.class);

    /** 输入框中显示的初始文本。 */
    private final Component initialText;

    /** 当文本提交时调用的回调。 */
    private final BiConsumer<ServerPlayer, String> onTextSubmitted;

    /**
     * 客户端专用构造函数。
     * 服务器打开 GUI 时，会通过网络包发送初始数据。
     * 客户端收到服务器发送的数据包后调用这个构造函数，获取到 <code>initialText</code>。
     */
    public TextInputMenu(int id, Inventory playerInventory, FriendlyByteBuf buf) {
        // Reads the Component written by GuiUtils.openUI. The client copy shows the same text but
        // has no callback, so a submit on it only logs.
        this(id, playerInventory, buf.m_130238_(), null);
    }

    /**
     * 服务器端完整构造函数。
     * 当容器应该在服务器端创建时，会使用这个构造函数。
     */
    public TextInputMenu(int id, Inventory playerInventory, Component initialText, BiConsumer<ServerPlayer, String> onTextSubmitted) {
        super(ModMenuTypes.TEXT_INPUT_MENU.get(), id);
        this.initialText = initialText;
        this.onTextSubmitted = onTextSubmitted;
    }

    /**
     * 返回供界面显示用的初始文本。
     * 由 {@link TextInputScreen} 初始化控件时调用。
     */
    public Component getInitialText() {
        return this.initialText;
    }

    /**
     * 始终返回 true，因为这个界面不依赖于物理方块的存在。
     */
    @Override
    public boolean m_6875_(@NotNull Player player) {
        return true; // 这个 GUI 不直接关联到一个世界实体
    }

    /**
     * 返回一个空栈，因为这个 GUI 不处理 Shift+点击 物品转移。
     */
    @Override
    public @NotNull ItemStack m_7648_(@NotNull Player player, int slotIndex) {
        return ItemStack.f_41583_; // 这个 GUI 没有物品栏 槽位
    }

    /**
     * 允许外部调用回调函数的方法。
     */
    public void onTextSubmitted(ServerPlayer player, String text) {
        // A null callback means the menu was built on the client. The check keeps a submit on such
        // a menu from throwing a NullPointerException.
        if (this.onTextSubmitted != null) {
            this.onTextSubmitted.accept(player, text);
        } else {
            LOGGER.warn("\u5c1d\u8bd5\u5728\u6ca1\u6709\u56de\u8c03\u7684 Menu \u4e0a\u89e6\u53d1\u56de\u8c03");
        }
    }
}
