// Stand-in for Minecraft's TooltipFlag.
package net.minecraft.world.item;

public interface TooltipFlag {
    /** NORMAL */
    TooltipFlag f_256752_ = () -> false;

    /** isAdvanced */
    boolean m_7050_();
}
