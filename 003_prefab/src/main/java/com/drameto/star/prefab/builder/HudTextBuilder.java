package com.drameto.star.prefab.builder;

import com.drameto.star.prefab.event.HudOverlayRenderer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;

/**
 * HUD文本消息构建器，用于创建和显示屏幕上的文本消息
 */
public class HudTextBuilder {
    // 存储要显示的文本消息列表
    public List<Component> messages = new ArrayList<>();
    // 消息文本颜色，默认为黄色
    public int textColor = 0xFFFFFF00;

    /**
     * 添加消息到显示列表
     * @param chatComponent 要添加的聊天组件消息
     * @return 当前构建器实例，用于链式调用
     */
    public HudTextBuilder addMessage(Component chatComponent) {
        // Lines are rebuilt from the flattened text with the single style read here, so differing
        // styles inside a multi-line message are not kept.
        String fullMessageString = chatComponent.getString();
        Style style = chatComponent.m_7383_();

        // 处理带有换行符的消息，将其拆分为单独的消息行
        if (fullMessageString.contains("\n")) {
            // split drops trailing empty strings: "a\n\n" gives one line, while "a\n\nb" keeps the
            // blank middle line.
            String[] lines = fullMessageString.split("\n");
            for (String line : lines) {
                // 每行创建新组件但保留原样式
                messages.add(Component.m_237113_(line).m_130948_(style));
            }
        } else {
            // 单行消息直接添加
            this.messages.add(chatComponent);
        }
        return this;
    }

    /**
     * 设置消息文本颜色
     * @param color 颜色值
     * @return 当前构建器实例，用于链式调用
     */
    public HudTextBuilder setTextColor(int color) {
        // The default 0xFFFFFF00 is opaque alpha with full red and green.
        this.textColor = color;
        return this;
    }

    /**
     * 显示消息到HUD
     */
    public void showMessage() {
        // The renderer keeps this same object, so messages added after this call still appear.
        HudOverlayRenderer.show(this);
    }

    /**
     * 禁用/隐藏HUD消息
     */
    public static void disableMessage() {
        HudOverlayRenderer.disable();
    }
}
