package com.drameto.star.nsprefab.event;

import net.minecraft.server.level.ServerLevel;

/**
 * Runs once a queued area has been cleared, with the level it was cleared in.
 */
@FunctionalInterface
public interface IBlockDestructionCallback {
    void onDestructionComplete(ServerLevel serverWorld);
}
