// Stand-in for Minecraft's BlockRenderDispatcher.
package net.minecraft.client.renderer.block;

public class BlockRenderDispatcher {
    private final ModelBlockRenderer renderer = new ModelBlockRenderer();
    private final BlockModelShaper shaper = new BlockModelShaper();

    /** getModelRenderer */
    public ModelBlockRenderer m_110937_() {
        return renderer;
    }

    /** getBlockModelShaper */
    public BlockModelShaper m_110907_() {
        return shaper;
    }
}
