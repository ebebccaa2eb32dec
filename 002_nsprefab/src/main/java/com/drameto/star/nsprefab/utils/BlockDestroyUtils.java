/*
 * Entry points for removing blocks in an area, all of which funnel into one private method that
 * hands the request to the shared QueuedBlockDestroyer instance. The public methods differ only in
 * two fixed arguments: whether dropItems is true and whether a placer entity is passed. The
 * block-state filter and the optional callback are forwarded untouched, so their meaning is set by
 * QueuedBlockDestroyer.
 */
package com.drameto.star.nsprefab.utils;

import com.drameto.star.nsprefab.event.IBlockDestructionCallback;
import com.drameto.star.nsprefab.event.QueuedBlockDestroyer;

import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class BlockDestroyUtils {
    /**
     * The only place that reaches QueuedBlockDestroyer, so a new option added here must be
     * threaded through every public overload.
     */
    private static void destroyBlock(Player player, ServerLevel serverLevel, BlockPos startPos, BlockPos endPos, boolean dropItems, @Nullable Entity placer, Predicate<BlockState> blockFilter, @Nullable IBlockDestructionCallback callback) {
        QueuedBlockDestroyer.getInstance().queueDestruction(player, serverLevel, startPos, endPos, dropItems, placer, blockFilter, callback);
    }

    /**
     * Passes dropItems as false and no placer.
     */
    public static void clearBlocksInArea(Player player, ServerLevel level, BlockPos startPos, BlockPos endPos, Predicate<BlockState> blockFilter, @Nullable IBlockDestructionCallback callback) {
        destroyBlock(player, level, startPos, endPos, false, null, blockFilter, callback);
    }

    /**
     * Same as the six-argument clearBlocksInArea but with dropItems true; no variant both drops
     * items and passes a placer.
     */
    public static void destroyBlocksInAreaAndDrop(Player player, ServerLevel level, BlockPos startPos, BlockPos endPos, Predicate<BlockState> blockFilter, @Nullable IBlockDestructionCallback callback) {
        destroyBlock(player, level, startPos, endPos, true, null, blockFilter, callback);
    }

    /**
     * The placer parameter is all that separates this overload from the six-argument one, and
     * passing a null placer makes the same call as that one.
     */
    public static void clearBlocksInArea(Player player, ServerLevel level, BlockPos startPos, BlockPos endPos, @Nullable Entity placer , Predicate<BlockState> blockFilter, @Nullable IBlockDestructionCallback callback) {
        destroyBlock(player, level, startPos, endPos, false, placer, blockFilter, callback);
    }
}
