// Stand-in for Minecraft's BlockAndTintGetter: what a block model reads as it is built. The stand-in
// world has no light, so every place is fully lit.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.lighting.LevelLightEngine;

public interface BlockAndTintGetter extends BlockGetter {
    /** getShade */
    default float m_7717_(Direction direction, boolean shade) {
        return 1.0F;
    }

    /** getLightEngine */
    default LevelLightEngine m_5518_() {
        return new LevelLightEngine();
    }

    /** getBlockTint */
    default int m_6171_(BlockPos pos, ColorResolver resolver) {
        return 0xFFFFFF;
    }

    /** getBrightness */
    default int m_45517_(LightLayer layer, BlockPos pos) {
        return 15;
    }

    /** getRawBrightness */
    default int m_45524_(BlockPos pos, int darkening) {
        return 15 - darkening;
    }
}
