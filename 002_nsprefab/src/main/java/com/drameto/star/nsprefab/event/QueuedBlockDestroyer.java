/*
 * Clears block boxes over several server ticks. queueDestruction records the player and adds a
 * task that walks every position between two corners. At the end of each server tick the tasks are
 * worked in queue order, sharing one budget of positions. A finished task is dropped, frees one
 * entry for its player and then runs its callback. The shared runPlayer list lets isRunning report
 * a player whose clearing is still under way.
 */
package com.drameto.star.nsprefab.event;

import com.drameto.star.nsprefab.NSPrefab;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.jetbrains.annotations.Nullable;

/**
 * Clears queued areas a slice per server tick, 256 positions per tick across all tasks, so a large
 * area does not stall one tick. A player is running while any of their tasks is queued.
 */
@Mod.EventBusSubscriber(modid = NSPrefab.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class QueuedBlockDestroyer {
    private static final QueuedBlockDestroyer INSTANCE = new QueuedBlockDestroyer();
    /**
     * The budget is for the whole tick, not for each task.
     */
    private static final int MAX_BLOCKS_PER_TICK = 256;
    /**
     * Holds one entry per queued task, so a player with two tasks stays running until both have
     * finished.
     */
    private static final List<Player> runPlayer = new ArrayList<>();
    private final ConcurrentLinkedQueue<DestructionTask> pendingTasks = new ConcurrentLinkedQueue<>();

    private QueuedBlockDestroyer() {}

    public static QueuedBlockDestroyer getInstance() {
        return INSTANCE;
    }

    public static boolean isRunning(Player player) {
        return runPlayer.contains(player);
    }

    public void queueDestruction(Player player, ServerLevel serverLevel, BlockPos startPos, BlockPos endPos,
                                 boolean dropItems, @Nullable Entity placer, Predicate<BlockState> blockFilter, @Nullable IBlockDestructionCallback callback) {
        // The player is recorded before the task exists, so isRunning is already true when the
        // task first runs.
        runPlayer.add(player);
        pendingTasks.add(new DestructionTask(player, serverLevel, BlockPos.m_121940_(startPos, endPos).iterator(), dropItems, placer, blockFilter, callback));
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase == TickEvent.Phase.END) INSTANCE.processPendingTasks();
    }

    /**
     * Example: task A has 300 positions and B has 50. The first tick spends all 256 on A. The next
     * tick spends 44 on A, finishing it, and then up to 212 on B.
     */
    private void processPendingTasks() {
        int processed = 0;
        Iterator<DestructionTask> iterator = pendingTasks.iterator();
        while (iterator.hasNext() && processed < MAX_BLOCKS_PER_TICK) {
            DestructionTask task = iterator.next();
            processed += task.processNextBatch(MAX_BLOCKS_PER_TICK - processed);
            // A batch cut short by an unloaded position leaves the iterator unfinished, so the
            // task stays queued and the loop moves on to the next task.
            if (!task.positions.hasNext()) {
                iterator.remove();
                runPlayer.remove(task.player);
                // The callback runs after the task is dropped and one of the player's entries is
                // removed.
                if (task.callback != null) task.callback.onDestructionComplete(task.level);
            }
        }
    }

    private record DestructionTask(Player player, ServerLevel level, Iterator<BlockPos> positions, boolean dropItems,
                                   @Nullable Entity placer, Predicate<BlockState> blockFilter, @Nullable IBlockDestructionCallback callback) {
        /** Blocks the filter accepts stay; positions skipped still count toward the budget. An unloaded position ends the batch. */
        int processNextBatch(int max) {
            int count = 0;
            while (positions.hasNext() && count < max) {
                BlockPos pos = positions.next().m_7949_();
                if (!level.m_46805_(pos)) break;
                BlockState state = level.m_8055_(pos);
                // A state that passes m_60795_ or the filter is left in place; every other state
                // is destroyed, dropping items only when dropItems is set.
                if (!state.m_60795_() && !blockFilter.test(state)) level.m_46953_(pos, dropItems, placer);
                // Each loaded position counts toward the budget, whether or not it was destroyed.
                count++;
            }
            return count;
        }
    }
}
