/*
 * Registers NSPrefabConfigScreen as the config screen factory; NSPrefab calls this only on the
 * client dist.
 */
package com.drameto.star.nsprefab.client;

import com.drameto.star.nsprefab.gui.NSPrefabConfigScreen;

import net.minecraftforge.common.MinecraftForge;

public class NSPrefabClient
{

    public static void registerConfigScreen(){
        MinecraftForge.registerConfigScreen(NSPrefabConfigScreen::new);
    }

}
