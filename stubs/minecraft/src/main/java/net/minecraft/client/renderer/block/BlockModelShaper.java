// Stand-in for Minecraft's BlockModelShaper.
package net.minecraft.client.renderer.block;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.level.block.state.BlockState;

public class BlockModelShaper {
    /** getBlockModel */
    public BakedModel m_110893_(BlockState state) {
        // This stub builds a fresh model on each call, while Minecraft returns its cached baked
        // model for the state.
        return new BakedModel(state);
    }
}
