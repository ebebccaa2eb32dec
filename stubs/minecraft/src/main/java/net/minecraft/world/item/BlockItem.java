// Stand-in for Minecraft's BlockItem: used on a block it places its block against the clicked face,
// in the state the block chooses for the placement.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Item.Properties properties) {
        super(properties);
        this.block = block;
        Block.BY_BLOCK.put(block, this);
    }

    public InteractionResult m_6225_(UseOnContext context) {
        return m_40576_(new BlockPlaceContext(context));
    }

    /** place: on the server; the stack shrinks unless the player is creative */
    public InteractionResult m_40576_(BlockPlaceContext context) {
        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_();
        if (!level.m_8055_(pos).m_60795_()) return InteractionResult.FAIL;
        if (level.f_46443_) return InteractionResult.SUCCESS;
        BlockState state = block.m_5573_(context);
        if (state == null || !level.m_7731_(pos, state, 11)) return InteractionResult.FAIL;
        if (context.m_43723_() == null || !context.m_43723_().m_7500_()) context.m_43722_().m_41774_(1);
        return InteractionResult.CONSUME;
    }

    /** getDescriptionId: the block's */
    public String m_5524_() {
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(block);
        return id == null ? "block.unregistered" : "block." + id.m_135827_() + "." + id.m_135815_();
    }
}
