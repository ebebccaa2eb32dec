// Stand-in for Minecraft's RenderType: named kinds of drawing.
package net.minecraft.client.renderer;

public class RenderType {
    /**
     * Only these two types exist, and their setup and clear do nothing, unlike Minecraft's.
     */
    private static final RenderType TRANSLUCENT = new RenderType("translucent"), LINES = new RenderType("lines");
    private final String name;

    protected RenderType(String name) {
        this.name = name;
    }

    /** translucent */
    public static RenderType m_110466_() {
        return TRANSLUCENT;
    }

    /** lines */
    public static RenderType m_110504_() {
        return LINES;
    }

    public String toString() {
        return name;
    }

    /** setupRenderState */
    public void m_110185_() {
    }

    /** clearRenderState */
    public void m_110188_() {
    }
}
