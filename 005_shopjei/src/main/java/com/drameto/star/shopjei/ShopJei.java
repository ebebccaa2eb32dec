package com.drameto.star.shopjei;

import com.mojang.logging.LogUtils;

import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;

/**
 * The id in the annotation must equal MOD_ID.
 */
@Mod("shopjei")
public class ShopJei {
    public static final String MOD_ID = "shopjei";
    public static final Logger LOGGER = LogUtils.getLogger();
}
