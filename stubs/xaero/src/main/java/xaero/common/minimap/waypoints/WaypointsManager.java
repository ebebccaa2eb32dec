// Stand-in for Xaero's Minimap's WaypointsManager: the waypoint world of the world played in.
package xaero.common.minimap.waypoints;

public class WaypointsManager {
    private final WaypointWorld currentWorld = new WaypointWorld("singleplayer");

    public WaypointWorld getCurrentWorld() {
        return currentWorld;
    }

    /** The current world's current set. */
    public WaypointSet getWaypoints() {
        return currentWorld.getCurrentSet();
    }
}
