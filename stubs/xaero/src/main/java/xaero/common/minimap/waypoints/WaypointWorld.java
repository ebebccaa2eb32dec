// Stand-in for Xaero's Minimap's WaypointWorld: a world's waypoints, in its one set.
package xaero.common.minimap.waypoints;

public class WaypointWorld {
    private final String id;
    private final WaypointSet currentSet = new WaypointSet("default");

    public WaypointWorld(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public WaypointSet getCurrentSet() {
        return currentSet;
    }
}
