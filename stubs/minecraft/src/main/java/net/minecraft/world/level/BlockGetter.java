// Stand-in for Minecraft's BlockGetter: what a block can read of the world around it.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

public interface BlockGetter {
    /** getBlockState */
    BlockState m_8055_(BlockPos pos);

    /** getBlockEntity: the stand-in world has none */
    default BlockEntity m_7702_(BlockPos pos) {
        return null;
    }

    /** getFluidState: the stand-in world has no fluids */
    default FluidState m_6425_(BlockPos pos) {
        return FluidState.EMPTY;
    }

    /** getHeight */
    default int m_141928_() {
        return Level.MAX_Y - Level.MIN_Y + 1;
    }

    /** getMinBuildHeight */
    default int m_141937_() {
        return Level.MIN_Y;
    }
}
