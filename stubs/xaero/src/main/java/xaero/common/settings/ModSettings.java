// Stand-in for Xaero's Minimap's ModSettings: saves waypoints.
package xaero.common.settings;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraftforge.fml.loading.FMLPaths;

import xaero.common.minimap.waypoints.WaypointSet;
import xaero.common.minimap.waypoints.WaypointWorld;

public class ModSettings {
    /** Writes the world's waypoints to xaero/minimap/<world>/waypoints.txt in the game folder, "set:" + waypoint a line. */
    public void saveWaypoints(WaypointWorld world) throws IOException {
        Path file = FMLPaths.GAMEDIR.get().resolve("xaero/minimap/" + world.getId() + "/waypoints.txt");
        Files.createDirectories(file.getParent());
        WaypointSet set = world.getCurrentSet();
        Files.write(file, set.getList().stream().map(w -> set.getName() + ":" + w).toList());
    }
}
