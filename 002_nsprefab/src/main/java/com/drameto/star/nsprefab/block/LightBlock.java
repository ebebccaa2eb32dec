/*
 * A block whose light output is a 0–15 state value: getLightEmission returns LEVEL unchanged, and
 * ControllerBlock writes either 0 or 15 into it.
 */
package com.drameto.star.nsprefab.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class LightBlock extends Block {
    public static final IntegerProperty LEVEL = IntegerProperty.m_61631_("level", 0, 15);

    public LightBlock(BlockBehaviour.Properties props) {
        super(props);
        // The default LEVEL is 0, so a newly placed light emits nothing until a controller
        // switches it on.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(LEVEL, 0));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(LEVEL);
    }

    @Override
    public int getLightEmission(BlockState state, BlockGetter level, BlockPos pos) {
        return state.m_61143_(LEVEL);
    }

}
