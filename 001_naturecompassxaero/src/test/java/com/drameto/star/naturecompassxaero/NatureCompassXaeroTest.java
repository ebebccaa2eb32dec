/*
 * Exercises the end of a Nature's Compass search by calling setFound directly, then reads the
 * minimap's live waypoint list and its saved file. The game and the waypoint list are shared by
 * every test, so each test starts from the reset below. search builds the compass, places the
 * player and returns the newest waypoint trimmed to its first five fields.
 */
package com.drameto.star.naturecompassxaero;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.chaosthedude.naturescompass.items.NaturesCompassItem;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Game;
import xaero.common.XaeroMinimapSession;
import xaero.common.minimap.waypoints.Waypoint;

class NatureCompassXaeroTest {
    static final Game game = Game.boot(Path.of("target/test-game"));
    /**
     * This is the session's own list, not a copy, so waypoints added by the search show up here
     * and clear() below empties it.
     */
    static final List<Waypoint> waypoints = XaeroMinimapSession.getCurrentSession().getWaypointsManager().getWaypoints().getList();

    @BeforeEach
    void reset() {
        game.reset();
        waypoints.clear();
    }

    /** A search for the biome ends at x, z for the player standing at y; the last waypoint, as "name:symbol:x:y:z". */
    static String search(String biome, int x, double y, int z, Player player) {
        ItemStack compass = game.hold(Game.stack("naturescompass:naturescompass"));
        // Only BiomeKey is set; the waypoint's name and its one-letter symbol both come from this
        // key.
        compass.m_41784_().m_128359_("BiomeKey", biome);
        // The player's y at this moment is the waypoint's y, since setFound is given only x and z.
        game.moveTo(0.5, y, 0.5);
        ((NaturesCompassItem) compass.m_41720_()).setFound(compass, x, z, 7, player);
        // The regex drops the last three colon-separated fields, e.g. "A:B:1:2:3:p:q:r" becomes
        // "A:B:1:2:3". An empty list returns null, which the client-side test expects.
        return waypoints.isEmpty() ? null : waypoints.get(waypoints.size() - 1).toString().replaceAll("(:[^:]*){3}$", "");
    }

    @Test
    void eachFinishedSearchAddsATemporaryWaypointAndSavesIt() throws Exception {
        assertEquals("Dark Forest:D:100:70:-200", search("minecraft:dark_forest", 100, 70.9, -200, game.serverPlayer));
        assertEquals("Plains:P:-5:70:6", search("minecraft:plains", -5, 70.2, 6, game.serverPlayer));
        // Each saved line is "default:" plus the waypoint's text, so fields 7 and 8 are the two
        // trailing fields that search trims off.
        List<String> saved = Files.readAllLines(Path.of("target/test-game/xaero/minimap/singleplayer/waypoints.txt"));
        assertEquals(2, saved.size());
        for (int i = 0; i < 2; i++) {
            assertEquals("default:" + waypoints.get(i), saved.get(i));
            assertEquals(List.of("NORMAL", "true"), List.of(saved.get(i).split(":")).subList(7, 9));
        }
    }

    @Test
    void yIsThePlayersTruncatedTowardZero() {
        // -12.7 gives -12 and -0.5 gives 0, so y is truncated toward zero rather than floored.
        assertEquals("Desert:D:1:-12:2", search("minecraft:desert", 1, -12.7, 2, game.serverPlayer));
        assertEquals("Desert:D:1:0:2", search("minecraft:desert", 1, -0.5, 2, game.serverPlayer));
    }

    @Test
    void theMessageKeepsFullRangeCoordinatesAndAModdedBiome() {
        assertEquals("Moonlight Grove:M:2147483647:319:-2147483648",
                search("terralith:moonlight_grove", Integer.MAX_VALUE, 319, Integer.MIN_VALUE, game.serverPlayer));
    }

    @Test
    void aSearchEndingOnTheClientSendsNothing() {
        // With the client player no waypoint is added, yet the compass still records FoundX as 1.
        assertEquals(null, search("minecraft:plains", 1, 64, 2, game.player));
        assertEquals(1, game.held().m_41784_().m_128451_("FoundX"));
    }
}
