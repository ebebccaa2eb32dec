// Stand-in for Xaero's Minimap's WaypointSet: a named list of waypoints.
package xaero.common.minimap.waypoints;

import java.util.ArrayList;
import java.util.List;

public class WaypointSet {
    private final String name;
    private final List<Waypoint> list = new ArrayList<>();

    public WaypointSet(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<Waypoint> getList() {
        return list;
    }
}
