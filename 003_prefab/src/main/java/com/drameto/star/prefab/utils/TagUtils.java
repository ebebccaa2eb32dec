/*
 * Stores and reads prefab settings in a CompoundTag under fixed keys. Positions are nested
 * compounds with X, Y, Z ints, the size is a list of three ints, and the change mode and rotation
 * go through their codecs. Each setter writes the shape its matching reader expects under the same
 * key, for example setSize and getSize, or setPreview and isPreview.
 */
package com.drameto.star.prefab.utils;

import com.mojang.serialization.DataResult;
import com.drameto.star.prefab.constants.ChangeMode;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.IntTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.world.level.block.Rotation;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TagUtils {
    private static final Logger LOGGER = LoggerFactory.getLogger(TagUtils.class);

    /**
     * Writes pos as a nested compound under key. getPos reads that same X, Y, Z layout, so it can
     * also read the ClickPos and CenterOffset entries written below.
     */
    public static void setPos(CompoundTag tag, String key, BlockPos pos) {
        CompoundTag posTag = new CompoundTag();
        posTag.m_128405_("X", pos.m_123341_());
        posTag.m_128405_("Y", pos.m_123342_());
        posTag.m_128405_("Z", pos.m_123343_());
        tag.m_128365_(key, posTag);
    }

    public static BlockPos getPos(CompoundTag tag, String key) {
        CompoundTag posTag = tag.m_128469_(key);
        return new BlockPos(posTag.m_128451_("X"), posTag.m_128451_("Y"), posTag.m_128451_("Z"));
    }

    /**
     * Both setPreview overloads write ClickPos in the layout that isPreview compares against.
     */
    public static void setPreview(CompoundTag tag, BlockPos pos) {
        CompoundTag posTag = new CompoundTag();
        posTag.m_128405_("X", pos.m_123341_());
        posTag.m_128405_("Y", pos.m_123342_());
        posTag.m_128405_("Z", pos.m_123343_());
        tag.m_128365_("ClickPos", posTag);
    }

    public static void setCenterOffset(CompoundTag tag, BlockPos pos) {
        CompoundTag posTag = new CompoundTag();
        posTag.m_128405_("X", pos.m_123341_());
        posTag.m_128405_("Y", pos.m_123342_());
        posTag.m_128405_("Z", pos.m_123343_());
        tag.m_128365_("CenterOffset", posTag);
    }

    public static void setPreview(CompoundTag tag, int x, int y, int z) {
        CompoundTag posTag = new CompoundTag();
        posTag.m_128405_("X", x);
        posTag.m_128405_("Y", y);
        posTag.m_128405_("Z", z);
        tag.m_128365_("ClickPos", posTag);
    }

    /**
     * True only when all three coordinates of pos equal the stored ClickPos ones.
     */
    public static boolean isPreview(CompoundTag tag, BlockPos pos) {
        CompoundTag posTag = tag.m_128469_("ClickPos");
        return pos.m_123341_() == posTag.m_128451_("X") && pos.m_123342_() == posTag.m_128451_("Y") && pos.m_123343_() == posTag.m_128451_("Z");
    }

    /**
     * Checks only that ClickPos is present, not what it holds.
     */
    public static boolean hasPreview(CompoundTag tag) {
        return tag.m_128441_("ClickPos");
    }

    /**
     * An encoding failure is passed to the logger and then thrown, so nothing is stored under
     * ChangeMode in that case.
     */
    public static void setChangeMode(CompoundTag tag, ChangeMode changeMode) {
        DataResult<Tag> result = ChangeMode.CODEC.encodeStart(NbtOps.f_128958_, changeMode);
        Tag encodedTag = result.getOrThrow(false, msg -> LOGGER.error("\u4fdd\u5b58 ChangeMode \u5931\u8d25: {}", msg));
        tag.m_128365_("ChangeMode", encodedTag);
    }

    /**
     * Only a string tag is parsed. A missing key or another tag type falls back to X_AXIS, and so
     * does a value the codec rejects, after the error is logged, unless the codec yields a partial
     * result.
     */
    public static ChangeMode getChangeMode(CompoundTag tag) {
        if (tag.m_128425_("ChangeMode", Tag.TAG_STRING)) {
            Tag modeTag = tag.m_128423_("ChangeMode");
            DataResult<ChangeMode> result = ChangeMode.CODEC.parse(NbtOps.f_128958_, modeTag);

            return result.resultOrPartial(msg -> LOGGER.error("\u4ece TAG \u91cc\u8bfb\u53d6 ChangeMode \u5931\u8d25: {}", msg))
                    .orElse(ChangeMode.X_AXIS);
        }
        return ChangeMode.X_AXIS;
    }

    /**
     * Size is kept as a list of three ints in x, y, z order; getSize reads indices 0, 1 and 2 of
     * that list.
     */
    public static void setSize(CompoundTag tag, Vec3i size) {
        ListTag sizeTag = new ListTag();
        sizeTag.add(IntTag.m_128679_(size.m_123341_()));
        sizeTag.add(IntTag.m_128679_(size.m_123342_()));
        sizeTag.add(IntTag.m_128679_(size.m_123343_()));
        tag.m_128365_("Size", sizeTag);
    }

    public static Vec3i getSize(CompoundTag tag) {
        ListTag sizeTag = tag.m_128437_("Size", Tag.TAG_INT);
        return new Vec3i(sizeTag.m_128763_(0), sizeTag.m_128763_(1), sizeTag.m_128763_(2));
    }

    /**
     * Follows setChangeMode: an encoding failure is logged and then thrown.
     */
    public static void setRotation(CompoundTag tag, Rotation rotation) {
        DataResult<? extends Tag> result = Rotation.f_221983_.encodeStart(NbtOps.f_128958_, rotation);
        Tag encodedTag = result.getOrThrow(false, msg -> LOGGER.error("\u4fdd\u5b58 Rotation \u5931\u8d25: {}", msg));
        tag.m_128365_("Rotation", encodedTag);
    }

    /**
     * Same rule as getChangeMode, with Rotation.NONE as the fallback.
     */
    public static Rotation getRotation(CompoundTag tag) {
        if (tag.m_128425_("Rotation", Tag.TAG_STRING)) {
            Tag rotationTag = tag.m_128423_("Rotation");
            DataResult<Rotation> result = Rotation.f_221983_.parse(NbtOps.f_128958_, rotationTag);

            return result.resultOrPartial(msg -> LOGGER.error("\u4ece TAG \u91cc\u8bfb\u53d6 Rotation \u5931\u8d25: {}", msg))
                    .orElse(Rotation.NONE);
        }
        return Rotation.NONE;
    }
}
