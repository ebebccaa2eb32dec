// Stand-in for Xaero's Minimap's WaypointPurpose.
package xaero.hud.minimap.waypoint;

public enum WaypointPurpose {
    NORMAL
}
