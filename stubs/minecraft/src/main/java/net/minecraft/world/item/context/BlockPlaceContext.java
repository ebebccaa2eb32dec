// Stand-in for Minecraft's BlockPlaceContext: a block item used on a block places into the space
// in front of the clicked face.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;

public class BlockPlaceContext extends UseOnContext {
    public BlockPlaceContext(UseOnContext context) {
        super(context.m_43725_(), context.m_43723_(), context.m_43724_(), context.m_43722_(), context.getHitResult());
    }

    /** getClickedPos: where the block goes */
    public BlockPos m_8083_() {
        return super.m_8083_().m_121945_(m_43719_());
    }
}
