/*
 * Clears a box of blocks over several server ticks instead of all at once. queueDestruction adds a
 * task and records the player in a shared list; at the end of each server tick the singleton walks
 * the tasks in queue order, sharing one budget of positions among them. When a task runs out of
 * positions it is removed, its player entry is dropped and its callback runs, and isRunning
 * reports whether a player still has an entry.
 */
package com.drameto.star.prefab.event;

import com.drameto.star.prefab.Prefab;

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

@Mod.EventBusSubscriber(modid = Prefab.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class QueuedBlockDestroyer {

    private static final QueuedBlockDestroyer INSTANCE = new QueuedBlockDestroyer();

    /**
     * A player is added once per queued task and List.remove drops one entry, so a player with two
     * tasks counts as running until both finish.
     */
    private static List<Player> runPlayer = new ArrayList<>();

    public static QueuedBlockDestroyer getInstance() {
        return INSTANCE;
    }

    private final ConcurrentLinkedQueue<DestructionTask> pendingTasks = new ConcurrentLinkedQueue<>();

    /**
     * The budget counts positions visited, including air and filtered ones, not only blocks
     * broken.
     */
    private static final int MAX_BLOCKS_PER_TICK = 256;

    private QueuedBlockDestroyer() {}

    public void queueDestruction(Player player, ServerLevel serverLevel, BlockPos startPos, BlockPos endPos,
                                 boolean dropItems, @Nullable Entity placer, Predicate<BlockState> blockFilter, @Nullable IBlockDestructionCallback callback) {
        runPlayer.add(player);
        pendingTasks.add(new DestructionTask(player, serverLevel, startPos, endPos, dropItems, placer, blockFilter, callback));
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase == TickEvent.Phase.END) {
            getInstance().processPendingTasks();
        }
    }

    private void processPendingTasks() {
        if (pendingTasks.isEmpty()) {
            return;
        }

        int blocksProcessedThisTick = 0;
        Iterator<DestructionTask> iterator = pendingTasks.iterator();

        // Later tasks only get work when earlier ones leave budget; a first task using all 256
        // positions leaves nothing for the rest that tick.
        while (iterator.hasNext() && blocksProcessedThisTick < MAX_BLOCKS_PER_TICK) {
            DestructionTask task = iterator.next();

            // Each task gets only what is left of the tick's budget, e.g. 256 - 200 = 56 after a
            // first task used 200.
            int processedByTask = task.processNextBatch(MAX_BLOCKS_PER_TICK - blocksProcessedThisTick);
            blocksProcessedThisTick += processedByTask;

            if (task.isFinished()) {
                // 从队列中移除已完成的任务
                iterator.remove();
                runPlayer.remove(task.player);
                if (task.callback != null) {
                    task.callback.onDestructionComplete(task.serverLevel);
                }
            }
        }
    }

    public static boolean isRunning(Player player) {
        return runPlayer.contains(player);
    }

    private static class DestructionTask {
        public Player player;
        final ServerLevel serverLevel;
        final boolean dropItems;
        @Nullable
        final Entity placer;
        final Predicate<BlockState> blockFilter;
        final Iterator<BlockPos> blockPosIterator;

        @Nullable
        IBlockDestructionCallback callback;

        DestructionTask(Player player, ServerLevel serverLevel, BlockPos startPos, BlockPos endPos,
                        boolean dropItems, @Nullable Entity placer, Predicate<BlockState> blockFilter, @Nullable IBlockDestructionCallback callback) {
            this.player = player;
            this.serverLevel = serverLevel;
            this.dropItems = dropItems;
            this.placer = placer;
            this.blockFilter = blockFilter;
            // Positions come lazily, one per next() call, so a task's progress carries over
            // between ticks in this iterator.
            this.blockPosIterator = BlockPos.m_121940_(startPos, endPos).iterator();
            this.callback = callback;
        }

        public int processNextBatch(int maxBlocksToProcess) {
            int count = 0;
            while (blockPosIterator.hasNext() && count < maxBlocksToProcess) {
                BlockPos mutablePos = blockPosIterator.next();
                BlockPos currentPos = mutablePos.m_7949_();

                // 遇到未加载的区块时本批次提前结束
                if (!serverLevel.m_46805_(currentPos)) {
                    // The iterator has already moved past this position, so it is not revisited
                    // later and is not counted in this batch.
                    break;
                }

                BlockState blockState = serverLevel.m_8055_(currentPos);

                // Air and states matching blockFilter stay in place but still use budget, so the
                // filter names blocks to keep, not blocks to break.
                if (blockState.m_60795_() || blockFilter.test(blockState)) {
                    count++;
                    continue;
                }

                // Breaks the block, dropping items only when dropItems is set, with placer passed
                // as the breaking entity.
                serverLevel.m_46953_(currentPos, dropItems, placer);
                count++;
            }
            return count;
        }

        public boolean isFinished() {
            // A task is finished as soon as its iterator is exhausted, whether or not every
            // position was broken.
            return !blockPosIterator.hasNext();
        }
    }
}
