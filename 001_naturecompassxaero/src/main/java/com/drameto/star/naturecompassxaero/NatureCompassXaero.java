package com.drameto.star.naturecompassxaero;

import com.drameto.star.naturecompassxaero.network.ModPacketHandler;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(NatureCompassXaero.MOD_ID)
public class NatureCompassXaero {
    public static final String MOD_ID = "naturecompassxaero";

    /**
     * The channel gets its message here, once; the mixin only sends over it.
     */
    public NatureCompassXaero(FMLJavaModLoadingContext context) {
        ModPacketHandler.register();
    }

}
