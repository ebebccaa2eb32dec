// Stand-in for Minecraft's BlockStateProperties: the shared properties the parts use.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.Direction;

public class BlockStateProperties {
    /** FACING */
    public static final DirectionProperty f_61372_ = DirectionProperty.m_156949_("facing", Direction.values());
    /** HORIZONTAL_FACING */
    public static final DirectionProperty f_61374_ = DirectionProperty.m_156949_("facing", Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST);
}
