package com.drameto.star.nsprefab.utils;

import com.drameto.star.nsprefab.constants.ChangeMode;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.Rotation;

/**
 * Item tag values: positions and sizes as compounds of X, Y and Z, modes and rotations by name.
 */
public class TagUtils {
    /** Where a spawner's preview stands: the world position of the structure's pivot. */
    public static final String CLICK_POS = "ClickPos";

    public static void setPos(CompoundTag tag, String key, Vec3i pos) {
        CompoundTag posTag = new CompoundTag();
        posTag.m_128405_("X", pos.m_123341_());
        posTag.m_128405_("Y", pos.m_123342_());
        posTag.m_128405_("Z", pos.m_123343_());
        tag.m_128365_(key, posTag);
    }

    /** A missing key reads as 0, 0, 0. */
    public static BlockPos getPos(CompoundTag tag, String key) {
        CompoundTag posTag = tag.m_128469_(key);
        return new BlockPos(posTag.m_128451_("X"), posTag.m_128451_("Y"), posTag.m_128451_("Z"));
    }

    public static BlockPos getClickPos(CompoundTag tag) {
        return getPos(tag, CLICK_POS);
    }

    public static boolean hasPreview(CompoundTag tag) {
        return tag.m_128441_(CLICK_POS);
    }

    public static void setSize(CompoundTag tag, Vec3i size) {
        setPos(tag, "Size", size);
    }

    public static Vec3i getSize(CompoundTag tag) {
        return getPos(tag, "Size");
    }

    public static void setRotation(CompoundTag tag, Rotation rotation) {
        tag.m_128359_("Rotation", rotation.name());
    }

    public static Rotation getRotation(CompoundTag tag) {
        return get(tag, "Rotation", Rotation.NONE);
    }

    public static void setChangeMode(CompoundTag tag, ChangeMode mode) {
        tag.m_128359_("ChangeMode", mode.name());
    }

    public static ChangeMode getChangeMode(CompoundTag tag) {
        return get(tag, "ChangeMode", ChangeMode.X_AXIS);
    }

    /** The constant named by the key's string, or the fallback when missing or unknown. */
    private static <E extends Enum<E>> E get(CompoundTag tag, String key, E fallback) {
        for (E e : fallback.getDeclaringClass().getEnumConstants()) if (e.name().equals(tag.m_128461_(key))) return e;
        return fallback;
    }
}
