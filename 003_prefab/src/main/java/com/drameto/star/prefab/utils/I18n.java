/*
 * Builds translatable chat components whose key is the caller's key, then prefab, then name,
 * joined with dots. For example, get("message", "saved") looks up message.prefab.saved; the
 * overloads add a style, format arguments, or both.
 */
package com.drameto.star.prefab.utils;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public class I18n {
    public static MutableComponent get(String key, String name) {
        return Component.m_237115_(String.format("%s.%s.%s", key, "prefab", name));
    }
    
    public static MutableComponent get(String key, String name, ChatFormatting style) {
        return Component.m_237115_(String.format("%s.%s.%s", key, "prefab", name)).m_130940_(style);
    }
    
    /**
     * Java tries the fixed-arity overloads first, so get(key, name, style) applies the style
     * rather than passing it as a format argument.
     */
    public static MutableComponent get(String key, String name, Object... args) {
        return Component.m_237110_(String.format("%s.%s.%s", key, "prefab", name), args);
    }
    
    public static MutableComponent get(String key, String name, ChatFormatting style, Object... args) {
        return Component.m_237110_(String.format("%s.%s.%s", key, "prefab", name), args).m_130940_(style);
    }
}
