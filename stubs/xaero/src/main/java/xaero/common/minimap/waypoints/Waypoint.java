// Stand-in for Xaero's Minimap's Waypoint.
package xaero.common.minimap.waypoints;

import xaero.hud.minimap.waypoint.WaypointColor;
import xaero.hud.minimap.waypoint.WaypointPurpose;

public class Waypoint {
    private final int x, y, z;
    private final String name, symbol;
    private final WaypointColor color;
    private final WaypointPurpose purpose;
    private final boolean temporary;

    public Waypoint(int x, int y, int z, String name, String symbol, WaypointColor color, WaypointPurpose purpose, boolean temporary) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.name = name;
        this.symbol = symbol;
        this.color = color;
        this.purpose = purpose;
        this.temporary = temporary;
    }

    /** name:symbol:x:y:z:colour:purpose:temporary, a saved file's line */
    @Override
    public String toString() {
        return String.join(":", name, symbol, "" + x, "" + y, "" + z, color.name(), purpose.name(), "" + temporary);
    }
}
