// Stand-in for Minecraft's BakedModel: knows only the state it stands for.
package net.minecraft.client.resources.model;

import net.minecraft.world.level.block.state.BlockState;

public class BakedModel {
    private final BlockState state;

    public BakedModel(BlockState state) {
        this.state = state;
    }

    public BlockState state() {
        return state;
    }
}
