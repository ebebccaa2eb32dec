/*
 * Checks the finer rules behind the mod's jobs in the shared booted game: placement for every
 * quarter turn, which names the card pack and browser lists show and keep, the browser's filter,
 * scrolling and zoom limits, a spawner placement that waits a tick, reuse of the preview mesh, and
 * the two drawing options. Most tests first build and save the 3 by 2 by 2 sample box from
 * GameTestBase. The helpers read the browser rows with their y, put a filled card pack in hand,
 * and measure how wide a GUI preview is drawn.
 */
package com.drameto.star.nsprefab;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.systems.RenderSystem;

import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import standin.Frame;
import standin.Game;

/** The rules the jobs rest on, grouped. */
class NSPrefabRulesTest extends GameTestBase {
    /** The names the browser's list draws, with the y each is drawn at. */
    static List<String> rows() {
        // Row texts are translation keys, and substring(14) drops the 14 characters of
        // "item.nsprefab.", so a row reads like "a@60"; when the list is at its top, rows sit 18
        // apart starting at y 60.
        return game.tick().texts.stream().filter(t -> t.text().startsWith("item.")).map(t -> t.text().substring(14) + "@" + t.y()).toList();
    }

    /**
     * Puts a card pack in hand whose CardPack list holds the given names in the given order, and
     * returns the held stack; called with no names, the list is empty.
     */
    static ItemStack cardPack(String... names) {
        ItemStack pack = game.hold(Game.stack("nsprefab:card_pack"));
        ListTag list = new ListTag();
        for (String n : names) list.add(StringTag.m_129297_(n));
        pack.m_41784_().m_128365_("CardPack", list);
        return pack;
    }

    /**
     * Width in x of the drawn GUI blocks, max minus min; the zoom checks compare ratios of these
     * widths, so the preview's position doesn't matter.
     */
    static int spread(List<Frame.Block> blocks) {
        return blocks.stream().mapToInt(b -> b.pos().m_123341_()).max().getAsInt() - blocks.stream().mapToInt(b -> b.pos().m_123341_()).min().getAsInt();
    }

    @Test
    void everyQuarterTurnPlacesBlocksAsDrawnAndEntitiesWhereTheyStood() {
        build();
        save("turn", true);
        game.select(1);
        // In survival a placement uses up the spawner, as the single-turn test in NSPrefabTest
        // shows, so creative mode lets one spawner place four times.
        game.creative(true);
        game.useInAir();
        game.useInAir();
        game.holdKey(GLFW.GLFW_KEY_LEFT_ALT);
        // Stone is at the low corner cell 10 64 0 and the pig at 11.5 64 0.5, which is 1 0 0 from
        // the stone cell's centre 10.5 64 0.5; each later entry is that offset turned one more
        // quarter the same way.
        Vec3[] pigFromStone = {new Vec3(1, 0, 0), new Vec3(0, 0, 1), new Vec3(-1, 0, 0), new Vec3(0, 0, -1)};
        for (int turns = 0; turns < 4; turns++) {
            game.sneak(false);
            // Each round moves the preview 40 blocks further along x, so no placement lands on the
            // source box at x 10..12 or on an earlier round's blocks.
            game.useOn(40 * turns + 40, 63, 0);
            // The expected pig offset is indexed by this round's scroll count alone, so a turn
            // from an earlier round must not carry into this one.
            for (int i = 0; i < turns; i++) game.scroll(1);
            game.tick();
            var drawn = drawn();
            assertEquals(2, drawn.size());
            game.sneak(true);
            // A sneaking use places the structure at the preview, not at the clicked block 0 0 0.
            game.useOn(0, 0, 0);
            drawn.forEach((pos, state) -> assertEquals(state, game.block(pos.m_123341_(), pos.m_123342_(), pos.m_123343_())));
            BlockPos stone = drawn.entrySet().stream().filter(e -> e.getValue().m_60713_(Blocks.f_50069_)).findFirst().orElseThrow().getKey();
            // The newest entity is the pig that this placement brought back.
            Vec3 pig = game.entities().get(game.entities().size() - 1).m_20182_();
            assertEquals(Vec3.m_82528_(stone).m_82520_(0.5, 0, 0.5).m_82549_(pigFromStone[turns]), pig, "turns " + turns);
        }
    }

    @Test
    void survivalPackNarrowsTheListToItsKnownNamesAndCreativeKeepsAllTicked() throws Exception {
        build();
        save("a", false);
        copy("a", "b", "c");
        cardPack("c", "zzz", "a");
        game.useInAir();
        // Survival lists only the pack's names that have a file, sorted: zzz has no file, and b is
        // not in the pack.
        assertEquals(List.of("a@60", "c@78"), rows());
        game.creative(true);
        game.useInAir();
        assertEquals(List.of("a@60", "b@78", "c@96"), rows());
        // Creative shows every file; confirming with no clicks keeps the pack's list exactly as it
        // was, in its order and with zzz still in it. 8 is the NBT string tag type.
        game.click(213, 205);
        assertEquals(List.of("c", "zzz", "a"), game.held().m_41783_().m_128437_("CardPack", 8).stream().map(Tag::m_7916_).toList());
    }

    @Test
    void browserFilterIgnoresCaseAndScrollingStaysWithinTheList() throws Exception {
        build();
        save("n00", false);
        copy("n00", "n01", "n02", "n03", "n04", "n05", "n06", "n07", "n08", "Dock", "n10", "shed");
        game.hold(Game.stack("nsprefab:structure_browser"));
        game.useInAir();
        game.mouseX = 100;
        game.mouseY = 100;
        // There are twelve files: Dock, n00..n08, n10 and shed. Dock sorts first because capital
        // letters come before lower case, and one scroll down puts n00 on top.
        game.scroll(-1);
        assertEquals("n00@60", rows().get(0));
        game.scroll(-100);
        // At the end, seven rows show starting at 58 rather than 60, so the scroll stops at the
        // list's last position, not at a whole row.
        List<String> bottom = List.of("n04@58", "n05@76", "n06@94", "n07@112", "n08@130", "n10@148", "shed@166");
        assertEquals(bottom, rows());
        game.scroll(100);
        assertEquals("Dock@60", rows().get(0));
        game.click(190, 179);
        assertEquals(bottom, rows());
        // Dragging far past either end holds the scroll at the list's last or first position.
        game.drag(190, 400, 0);
        assertEquals(bottom, rows());
        game.drag(190, -100, 0);
        assertEquals("Dock@60", rows().get(0));
        game.release(190, -100, 0);
        game.scroll(-100);
        game.click(100, 45);
        game.type("d");
        // The filter ignores case: d finds only Dock and shed, and the shorter list starts at its
        // top even though it was scrolled to the end.
        assertEquals(List.of("Dock@60", "shed@78"), rows());
        game.click(100, 60);
        List<Frame.Block> one = game.tick().guiBlocks;
        // A right-button drag from the clicked row at 100 60 to 350 150 moves the preview by the
        // mouse's travel, 250 in x and 90 in y.
        game.drag(350, 150, 1);
        Frame.Block moved = game.frame().guiBlocks.get(0);
        assertEquals(new BlockPos(one.get(0).pos().m_123341_() + 250, one.get(0).pos().m_123342_() + 90, one.get(0).pos().m_123343_()), moved.pos());
        game.mouseX = 300;
        // Thirty scrolls over the preview reach the zoom's upper limit, because one more changes
        // nothing; sixty the other way reach the lower limit.
        for (int i = 0; i < 30; i++) game.scroll(1);
        List<Frame.Block> big = game.frame().guiBlocks;
        game.scroll(1);
        assertEquals(big, game.frame().guiBlocks);
        for (int i = 0; i < 60; i++) game.scroll(-1);
        List<Frame.Block> small = game.frame().guiBlocks;
        game.scroll(-1);
        assertEquals(small, game.frame().guiBlocks);
        // Full zoom draws about ten times wider than the starting size and about a hundred times
        // wider than the smallest.
        assertEquals(10, spread(big) / (double) spread(one), 0.5);
        assertEquals(100, spread(big) / (double) spread(small), 25);
        game.press(GLFW.GLFW_KEY_BACKSPACE);
        game.type("e");
        // Replacing d with e leaves only shed, because Dock has no e.
        assertEquals(List.of("shed@60"), rows());
    }

    @Test
    void cardPackTakesOneChoiceInSurvivalAndTogglesManyInCreative() throws Exception {
        build();
        save("a", false);
        copy("a", "b");
        // Emptying slot 1 removes the spawner that saving handed out, so any item found in the
        // inventory afterwards comes from the pack.
        game.inventory().set(1, ItemStack.f_41583_);
        cardPack();
        game.useInAir();
        game.click(213, 205);
        // Done with nothing chosen keeps the screen open.
        assertNotNull(game.screen());
        game.click(100, 60);
        ItemStack pack = game.held();
        game.hold(ItemStack.f_41583_);
        game.click(213, 205);
        // With the pack swapped out of the hand before done, nothing is given and every slot stays
        // empty.
        assertTrue(game.inventory().stream().allMatch(ItemStack::m_41619_));
        game.hold(pack);
        game.useInAir();
        game.click(100, 60);
        game.click(100, 78);
        // In survival a second row click replaces the first choice, so b is given, not a.
        game.click(213, 205);
        assertEquals("Structure: item.nsprefab.b", game.tooltip(game.held()).get(1));
        game.creative(true);
        cardPack("b", "a");
        game.useInAir();
        game.click(100, 78);
        game.click(100, 60);
        game.click(100, 60);
        // In creative, both of the pack's names start ticked; the clicks untick b, untick a, tick
        // a, then tick b, and the saved list follows the order of ticking: a, then b.
        game.click(100, 78);
        game.click(213, 205);
        assertEquals(List.of("a", "b"), game.held().m_41783_().m_128437_("CardPack", 8).stream().map(Tag::m_7916_).toList());
        game.useInAir();
        game.click(100, 60);
        game.click(100, 78);
        // With both names unticked, done is refused and the screen stays open, and it is still
        // refused after the screen is laid out again at 427 by 240.
        game.click(213, 205);
        assertNotNull(game.screen());
        game.screen().m_6575_(game.mc, 427, 240);
        game.click(213, 205);
        assertNotNull(game.screen());
    }

    @Test
    void spawnerNeedsAStructureAndWaitsForItsAreaToBeCleared() {
        game.hold(Game.stack("nsprefab:structure_spawner"));
        game.useOn(0, 63, 0);
        assertEquals("This spawner holds no structure", game.lastMessage());
        assertEquals("No structure", game.tooltip(game.held()).get(1));
        build();
        save("cleared", false);
        game.select(1);
        game.held().m_41784_().m_128379_("DestroyBlock", true);
        game.useOn(20, 63, 0);
        // DestroyBlock is set on the spawner's tag, and the cell 19 64 -1 is filled; that is the
        // preview's low corner, where stone goes.
        game.setBlock(19, 64, -1, Blocks.f_50058_);
        game.sneak(true);
        game.useOn(20, 63, 0);
        // Two sneaking uses don't place the structure at once: the filling block stays until the
        // next tick, after which stone replaces it and the held stack is used up.
        game.useOn(20, 63, 0);
        assertEquals(Blocks.f_50058_.m_49966_(), game.block(19, 64, -1));
        assertEquals("You received a structure spawner", game.lastMessage());
        game.tick();
        assertEquals("Structure placed", game.lastMessage());
        assertEquals(Blocks.f_50069_.m_49966_(), game.block(19, 64, -1));
        assertTrue(game.held().m_41619_());
    }

    @Test
    void previewMeshIsRebuiltOnlyForAnotherNameOrTurn() throws Exception {
        build();
        save("cached", false);
        game.select(1);
        game.useOn(20, 63, 0);
        game.tick();
        // Deleting the file means later frames can only draw the mesh built on the first tick.
        Files.delete(SCHEMATICS.resolve("cached.nbt"));
        game.holdKey(GLFW.GLFW_KEY_LEFT_ALT);
        // In the starting mode, one scroll moves the preview one block towards -z, and the same
        // mesh is drawn at 19 64 -2 and 21 65 -1.
        game.scroll(1);
        game.tick();
        assertEquals(Map.of(new BlockPos(19, 64, -2), Blocks.f_50069_.m_49966_(), new BlockPos(21, 65, -1), Blocks.f_50705_.m_49966_()), drawn());
        game.useInAir();
        game.useInAir();
        // After switching to rotate mode, a turn needs a new mesh, which can't be built without
        // the file, so nothing is drawn.
        game.scroll(1);
        assertTrue(game.tick().blocks.isEmpty());
    }

    @Test
    void drawingOptionsKeepTheShaderSetAndDropTheBoxFill() {
        build();
        save("shaded", false);
        game.select(1);
        game.useOn(20, 63, 0);
        ShaderInstance pack = new ShaderInstance("pack");
        RenderSystem.setShader(() -> pack);
        // By default the preview box gets an outline and a fill, and after drawing, the shader
        // from that GameRenderer method is current instead of pack.
        assertEquals(List.of(false, true), game.tick().boxes.stream().map(Frame.Box::filled).toList());
        assertSame(GameRenderer.m_172835_(), RenderSystem.getShader());
        game.openConfigScreen(NSPrefab.MOD_ID);
        // These clicks flip the shader-compatible preview option and the outline-only boxes
        // option, as the config screen test shows.
        game.click(213, 75);
        game.click(213, 125);
        game.press(GLFW.GLFW_KEY_ESCAPE);
        RenderSystem.setShader(() -> pack);
        assertEquals(List.of(false), game.tick().boxes.stream().map(Frame.Box::filled).toList());
        // With both options on, only the outline is drawn, pack stays the current shader, and both
        // preview blocks are still drawn.
        assertSame(pack, RenderSystem.getShader());
        assertEquals(2, drawn().size());
        game.openConfigScreen(NSPrefab.MOD_ID);
        // Flipping both options back writes OFF to the saved config again.
        game.click(213, 75);
        game.click(213, 125);
    }
}
