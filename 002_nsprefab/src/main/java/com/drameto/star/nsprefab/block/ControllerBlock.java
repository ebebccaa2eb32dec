/*
 * Wall-mounted switch that stores an on/off flag in LEVEL and a six-way FACING that picks its thin
 * hit shape. Using it flips the flag and forces every LightBlock in a box around it to brightness
 * 15 or 0. All nearby lights therefore follow the switch together instead of being toggled one at
 * a time.
 */
package com.drameto.star.nsprefab.block;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.NotNull;

public class ControllerBlock extends Block {
    /**
     * Only 0 or 1, meaning off and on; the brightness written to lights is a separate value chosen
     * in m_6227_.
     */
    public static final IntegerProperty LEVEL = IntegerProperty.m_61631_("level", 0, 1);
    public static final DirectionProperty FACING = BlockStateProperties.f_61372_;
    /**
     * These are the half-extents of the box scanned on use: its corners are offset by 10 on x and
     * z and by 20 on y from the switch.
     */
    private static final int RANGE_W = 10, RANGE_H = 20;

    /**
     * Each shape covers a full 16 by 16 face with a depth of 3 on the side named by its key, so
     * the block is a thin plate rather than a cube.
     */
    private static final Map<Direction, VoxelShape> SHAPES = Map.of(
            Direction.NORTH, Block.m_49796_(0, 0, 0, 16, 16, 3),
            Direction.SOUTH, Block.m_49796_(0, 0, 13, 16, 16, 16),
            Direction.EAST, Block.m_49796_(13, 0, 0, 16, 16, 16),
            Direction.WEST, Block.m_49796_(0, 0, 0, 3, 16, 16),
            Direction.UP, Block.m_49796_(0, 13, 0, 16, 16, 16),
            Direction.DOWN, Block.m_49796_(0, 0, 0, 16, 3, 16)
    );

    public ControllerBlock(BlockBehaviour.Properties props) {
        super(props);
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(LEVEL, 0)
                .m_61124_(FACING, Direction.NORTH));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(LEVEL, FACING);
    }

    /**
     * FACING is derived from the placement context and LEVEL is reset to 0, so a freshly placed
     * switch is always off.
     */
    public BlockState m_5573_(BlockPlaceContext context) {
        return this.m_49966_()
                .m_61124_(FACING, context.m_43719_().m_122424_())
                .m_61124_(LEVEL, 0);
    }

    @Override
    public @NotNull VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPES.get(state.m_61143_(FACING));
    }

    @Override
    public @NotNull InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // When level.f_46443_ is true, nothing changes here; the state edits below run only on the
        // other side.
        if (level.f_46443_) return InteractionResult.SUCCESS;
        // Lights get the opposite of the switch's current state: an open switch (LEVEL 1) sets
        // them to 0, and a closed one (LEVEL 0) sets them to 15.
        boolean isOpen = state.m_61143_(LEVEL) > 0;
        int newLevel = isOpen ? 0 : 15;
        // The switch's own flag is flipped before the scan, but newLevel was already taken from
        // the old state, so the scan is unaffected.
        level.m_7731_(pos, state.m_61124_(LEVEL, isOpen ? 0 : 1), 3);
        // Every position in the box is read on each use, so the cost grows with RANGE_W squared
        // times RANGE_H.
        BlockPos.m_121990_(pos.m_7918_(-RANGE_W, -RANGE_H, -RANGE_W), pos.m_7918_(RANGE_W, RANGE_H, RANGE_W)).forEach(target -> {
            BlockState t = level.m_8055_(target);
            // Lights are set to newLevel whatever their current brightness, so a light at 7 jumps
            // straight to 0 or 15, and other blocks are left untouched.
            if (t.m_60734_() instanceof LightBlock) level.m_7731_(target, t.m_61124_(LightBlock.LEVEL, newLevel), 3);
        });
        return InteractionResult.CONSUME;

    }
}
