/*
 * Adds a named waypoint at the given coordinates to the minimap's current waypoint list, then
 * saves that world's waypoints. The biome variant first turns the biome key into a display name
 * using the client level. This class uses minimap types directly, so it must only be touched when
 * those classes exist.
 */
package com.drameto.star.naturecompassxaero.mods;

import com.chaosthedude.naturescompass.util.BiomeUtils;

import java.io.IOException;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;

import xaero.common.IXaeroMinimap;
import xaero.common.XaeroMinimapSession;
import xaero.common.core.XaeroMinimapCore;
import xaero.common.minimap.waypoints.Waypoint;
import xaero.common.minimap.waypoints.WaypointWorld;
import xaero.common.minimap.waypoints.WaypointsManager;
import xaero.hud.minimap.waypoint.WaypointColor;
import xaero.hud.minimap.waypoint.WaypointPurpose;

public class SupportXaeroMinimap {

    /**
     * Read once when this class initializes, so it holds whatever the core held at that moment.
     */
    static IXaeroMinimap modMain = XaeroMinimapCore.modMain;

    public static void createTempWaypointByBiomeKey(int x, int y, int z, ResourceLocation biomeKey) {
        Minecraft mc = Minecraft.m_91087_();
        // With no client level, as when not in a world, no waypoint is made.
        if (mc.f_91073_ != null) {
            String name = BiomeUtils.getBiomeName(mc.f_91073_, biomeKey);
            createTempWaypoint(x, y, z, name);
        }
    }

    public static void createTempWaypoint(int x, int y, int z, String name) {
        XaeroMinimapSession minimapSession = XaeroMinimapSession.getCurrentSession();
        WaypointsManager waypointsManager = minimapSession.getWaypointsManager();
        WaypointWorld waypointWorld = waypointsManager.getCurrentWorld();
        // The name must be non-empty, because its first character becomes the short label; each
        // call also picks a random color.
        Waypoint waypoint = new Waypoint(x, y, z, name, name.substring(0, 1), WaypointColor.getRandom(), WaypointPurpose.NORMAL, true);
        // Nothing checks for duplicates, so repeating a search adds another waypoint at the same
        // spot.
        waypointsManager.getWaypoints().getList().add(waypoint);
        try {
            modMain.getSettings().saveWaypoints(waypointWorld);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
