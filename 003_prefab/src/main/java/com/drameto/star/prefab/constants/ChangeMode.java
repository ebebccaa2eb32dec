/*
 * Enumerates the three ways a scroll changes a structure preview: move along the facing direction,
 * move vertically, or rotate, each carrying a lowercase serialized name used by the codec.
 */
package com.drameto.star.prefab.constants;

import com.mojang.serialization.Codec;

import net.minecraft.util.StringRepresentable;

import org.jetbrains.annotations.NotNull;

/**
 * 改变模式枚举，定义了物品的不同操作模式
 * 实现StringRepresentable接口以支持序列化
 */
public enum ChangeMode implements StringRepresentable {
    // X轴移动模式
    X_AXIS("x_axis"),
    // Y轴移动模式
    Y_AXIS("y_axis"),
    // 旋转模式
    ROTATION("rotation");

    // 编解码器，用于数据持久化
    public static final Codec<ChangeMode> CODEC = StringRepresentable.m_216439_(ChangeMode::values);
    // 序列化名称
    private final String serializedName;

    /**
     * 构造函数
     * @param serializedName 序列化名称
     */
    ChangeMode(String serializedName) {
        this.serializedName = serializedName;
    }

    /**
     * 获取序列化名称
     * @return 序列化名称
     */
    @NotNull
    @Override
    public String m_7912_() {
        // toString returns the same string, so ROTATION prints as rotation, matching the codec
        // form.
        return serializedName;
    }
    
    /**
     * 转换为字符串表示
     * @return 枚举的字符串表示
     */
    @Override
    public String toString() {
        return this.serializedName;
    }
}
