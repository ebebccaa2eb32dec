// Stand-in for Minecraft's BlockState.
package net.minecraft.world.level.block.state;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.properties.Property;

public class BlockState extends StateHolder<Block, BlockState> {
    public BlockState(Block owner, Map<Property<?>, Comparable<?>> values) {
        super(owner, values);
    }

    /** getBlock */
    public Block m_60734_() {
        return f_61112_;
    }

    /** is */
    public boolean m_60713_(Block b) {
        return f_61112_ == b;
    }

    /** isAir */
    public boolean m_60795_() {
        return f_61112_ == Blocks.f_50016_;
    }

    /** rotate: turns each facing property with the rotation */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public BlockState m_60717_(Rotation rotation) {
        // Turns every direction-valued property; the game lets the block's rotate decide, and a
        // plain block stays unchanged.
        BlockState s = this;
        for (Property p : values.keySet()) {
            if (values.get(p) instanceof Direction d) {
                Direction r = rotation.m_55954_(d);
                if (p.m_6908_().contains(r)) s = s.m_61124_(p, r);
            }
        }
        return s;
    }

    /** Forge's rotate with the world context */
    public BlockState rotate(Level level, BlockPos pos, Rotation rotation) {
        return m_60717_(rotation);
    }

    /** Forge's getLightEmission */
    public int getLightEmission(Level level, BlockPos pos) {
        return f_61112_.getLightEmission(this, level, pos);
    }

    /** getSeed: the model's random seed for a place */
    public long m_60726_(BlockPos pos) {
        // The game derives this from mixed coordinates, not hashCode.
        return pos.hashCode();
    }
}
