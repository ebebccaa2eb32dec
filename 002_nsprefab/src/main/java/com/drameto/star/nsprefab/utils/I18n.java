/*
 * Builds translatable chat components from keys of the form key.nsprefab.name; for example,
 * get("message", "saved") asks for "message.nsprefab.saved". The overloads can add a
 * ChatFormatting style, applied to the whole component, and format arguments, passed through to
 * the translation, alone or together.
 */
package com.drameto.star.nsprefab.utils;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public class I18n {
    public static MutableComponent get(String key, String name) {
        return Component.m_237115_(String.format("%s.%s.%s", key, "nsprefab", name));
    }

    /**
     * A call whose third argument is a ChatFormatting with nothing after it binds here rather than
     * to the varargs overload, so the style is not treated as a format argument.
     */
    public static MutableComponent get(String key, String name, ChatFormatting style) {
        return Component.m_237115_(String.format("%s.%s.%s", key, "nsprefab", name)).m_130940_(style);
    }

    public static MutableComponent get(String key, String name, Object... args) {
        return Component.m_237110_(String.format("%s.%s.%s", key, "nsprefab", name), args);
    }

    public static MutableComponent get(String key, String name, ChatFormatting style, Object... args) {
        return Component.m_237110_(String.format("%s.%s.%s", key, "nsprefab", name), args).m_130940_(style);
    }
}
