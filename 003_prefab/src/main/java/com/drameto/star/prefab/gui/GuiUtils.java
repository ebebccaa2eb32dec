/*
 * Opens the text-input screen for a server player. An anonymous MenuProvider supplies a fixed
 * title from the "screen" category and builds the server-side TextInputMenu, which keeps the
 * caller's submit callback. NetworkHooks.openScreen then sends the initial text to the client in
 * the extra-data buffer. The callback itself stays on the server, because the client menu is built
 * from that buffer alone.
 */
package com.drameto.star.prefab.gui;

import com.drameto.star.prefab.gui.textinput.TextInputMenu;
import com.drameto.star.prefab.utils.I18n;

import java.util.function.BiConsumer;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.NotNull;

/**
 * 统一处理UI的打开
 */
public class GuiUtils {
    // 定义语言分类常量
    private static final String CATEGORY = "screen";
    
    /**
     * 在服务器端为玩家打开一个新的GUI界面。
     * @param player     要为其打开GUI的服务器玩家。
     * @param initialText GUI被创建时的初始文本。
     * @param callback   一个回调函数，当用户提交文本时被调用。它接受玩家和字符串两个参数。
     */
    public static void openUI(ServerPlayer player, Component initialText, BiConsumer<ServerPlayer, String> callback) {
        // 创建一个 MenuProvider, 这是打开GUI的标准方式
        MenuProvider containerProvider = new MenuProvider() {
            /**
             * 返回GUI的标题。这个标题会显示在界面的顶部。
             */
            @NotNull
            @Override
            public Component m_5446_() {
                // The title comes from the key "text_input_title", so every screen opened here
                // gets the same title no matter what the caller passes.
                return I18n.get(CATEGORY, "text_input_title");
            }

            /**
             * 创建与GUI关联的容器实例。
             * @param id             容器ID，由游戏自动分配。
             * @param playerInventory 玩家的物品栏。
             * @param actualPlayer    实际打开此GUI的玩家。
             * @return 一个新的 TextInputMenu 实例。
             */
            @NotNull
            @Override
            public AbstractContainerMenu m_7208_(int id, @NotNull Inventory playerInventory, @NotNull Player actualPlayer) {
                // 创建 TextInputMenu，传入用户提供的初始文本和回调函数
                return new TextInputMenu(id, playerInventory, initialText, callback);
            }
        };

        // 使用 NetworkHooks.openScreen 发送开启GUI的指令给客户端
        NetworkHooks.openScreen(player, containerProvider, (FriendlyByteBuf extraData) -> {
            // Writes initialText into the open-screen buffer. TextInputMenu's client constructor
            // reads it back with m_130238_, so this write and that read must keep the same type
            // and order.
            extraData.m_130083_(initialText);
        });
    }
}
