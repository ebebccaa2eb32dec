// Stand-in for Nature's Compass's BiomeUtils: biome names.
package com.chaosthedude.naturescompass.util;

import java.util.Arrays;
import java.util.stream.Collectors;

import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

public class BiomeUtils {
    /** The biome's translated name, else its path made readable (dark_forest: Dark Forest). */
    public static String getBiomeName(Level level, ResourceLocation key) {
        String readable = Arrays.stream(key.m_135815_().split("[_/]")).filter(w -> !w.isEmpty())
                .map(w -> Character.toUpperCase(w.charAt(0)) + w.substring(1)).collect(Collectors.joining(" "));
        return Language.m_128107_().m_6834_("biome." + key.m_135827_() + "." + key.m_135815_(), readable);
    }
}
