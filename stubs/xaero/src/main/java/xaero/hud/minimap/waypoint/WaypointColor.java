// Stand-in for Xaero's Minimap's WaypointColor: the sixteen text colours.
package xaero.hud.minimap.waypoint;

import java.util.Random;

public enum WaypointColor {
    BLACK, DARK_BLUE, DARK_GREEN, DARK_AQUA, DARK_RED, DARK_PURPLE, GOLD, GRAY,
    DARK_GRAY, BLUE, GREEN, AQUA, RED, LIGHT_PURPLE, YELLOW, WHITE;

    private static final Random RANDOM = new Random();

    public static WaypointColor getRandom() {
        return values()[RANDOM.nextInt(values().length)];
    }
}
