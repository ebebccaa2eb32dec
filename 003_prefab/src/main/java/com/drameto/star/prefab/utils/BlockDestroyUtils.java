/*
 * Turns an area-destruction request into one call on the shared QueuedBlockDestroyer instance. The
 * public entry points differ only in the dropItems flag and the placer they pass along. Every one
 * of them goes through destroyBlock, so the player, level, corners, filter and callback reach the
 * queue unchanged.
 */
package com.drameto.star.prefab.utils;

import com.drameto.star.prefab.event.IBlockDestructionCallback;
import com.drameto.star.prefab.event.QueuedBlockDestroyer;

import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class BlockDestroyUtils {
    /**
     * This is the only path to the queue, so changing the argument order here affects all three
     * public entry points.
     */
    private static void destroyBlock(Player player, ServerLevel serverLevel, BlockPos startPos, BlockPos endPos, boolean dropItems, @Nullable Entity placer, Predicate<BlockState> blockFilter, @Nullable IBlockDestructionCallback callback) {
        QueuedBlockDestroyer.getInstance().queueDestruction(player, serverLevel, startPos, endPos, dropItems, placer, blockFilter, callback);
    }
    
    public static void clearBlocksInArea(Player player, ServerLevel level, BlockPos startPos, BlockPos endPos, Predicate<BlockState> blockFilter, @Nullable IBlockDestructionCallback callback) {
        // Passes dropItems false and no placer.
        destroyBlock(player, level, startPos, endPos, false, null, blockFilter, callback);
    }
    
    public static void destroyBlocksInAreaAndDrop(Player player, ServerLevel level, BlockPos startPos, BlockPos endPos, Predicate<BlockState> blockFilter, @Nullable IBlockDestructionCallback callback) {
        // Same area and filter handling as clearBlocksInArea, but with dropItems true; no variant
        // here both drops items and passes a placer.
        destroyBlock(player, level, startPos, endPos, true, null, blockFilter, callback);
    }
    
    public static void clearBlocksInArea(Player player, ServerLevel level, BlockPos startPos, BlockPos endPos, @Nullable Entity placer, Predicate<BlockState> blockFilter, @Nullable IBlockDestructionCallback callback) {
        destroyBlock(player, level, startPos, endPos, false, placer, blockFilter, callback);
    }
}
