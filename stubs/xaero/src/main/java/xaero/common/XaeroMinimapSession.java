// Stand-in for Xaero's Minimap's XaeroMinimapSession: the minimap's state for the world the client plays in.
package xaero.common;

import xaero.common.minimap.waypoints.WaypointsManager;

public class XaeroMinimapSession {
    private static XaeroMinimapSession current;
    private final WaypointsManager waypointsManager = new WaypointsManager();

    /** The stand-in game has one world, so one session, made when first asked for. */
    public static XaeroMinimapSession getCurrentSession() {
        if (current == null) current = new XaeroMinimapSession();
        return current;
    }

    public WaypointsManager getWaypointsManager() {
        return waypointsManager;
    }
}
