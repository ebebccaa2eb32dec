/*
 * Defines two client-side boolean options, both false by default, that switch structure previews
 * and bounding boxes to shader-compatible rendering, and builds them into SPEC.
 */
package com.drameto.star.nsprefab.config;

import net.minecraftforge.common.ForgeConfigSpec;

public class ClientConfig {
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    public static final ForgeConfigSpec.BooleanValue SHADER_COMPATIBLE_STRUCTURE_PREVIEW = BUILDER
            .comment("Use a shader-pack-compatible structure preview renderer. Enable this if shader packs make the preview render incorrectly.",
                    "使用兼容光影包的建筑预览渲染方式。如果开启光影后预览建筑显示异常，请启用此项。")
            .define("shaderCompatibleStructurePreview", false);

    public static final ForgeConfigSpec.BooleanValue SHADER_COMPATIBLE_BOUNDING_BOX = BUILDER
            .comment("Render selection and preview bounding boxes as outline only. Enable this if shader packs make filled bounding boxes render incorrectly.",
                    "仅使用线框渲染选择框和预览框。如果光影包导致半透明包围盒显示异常，请启用此项。")
            .define("shaderCompatibleBoundingBox", false);

    /**
     * Static fields initialize in textual order, so SPEC must stay after every define; an option
     * declared below it would not be part of the built spec.
     */
    public static final ForgeConfigSpec SPEC = BUILDER.build();
}
