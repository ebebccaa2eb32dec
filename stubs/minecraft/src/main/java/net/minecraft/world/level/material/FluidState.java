// Stand-in for Minecraft's FluidState: the stand-in world holds no fluids, only the empty state.
package net.minecraft.world.level.material;

public class FluidState {
    public static final FluidState EMPTY = new FluidState();
}
