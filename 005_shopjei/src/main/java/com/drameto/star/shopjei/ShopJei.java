/*
 * Declares the Forge mod entry class under the id "shopjei" and a shared logger, with no behaviour
 * of its own.
 */
package com.drameto.star.shopjei;

import com.mojang.logging.LogUtils;

import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;

@Mod(ShopJei.MOD_ID)
public class ShopJei {
    public static final String MOD_ID = "shopjei";
    public static final Logger LOGGER = LogUtils.getLogger();
}
