/*
 * Exercises the structure spawner from preview to placement. A saved house's spawner is aimed at a
 * block, the preview drawn each frame is compared with what a sneak click places, and
 * alt-scrolling moves or turns the preview and writes the result into the item's tags. The tests
 * also cover the selector's outline box, failure messages, clearing before placing, saved living
 * entities and HUD hints.
 */
package com.drameto.star.prefab;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drameto.star.prefab.event.ChangeItemEvent;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import standin.Frame;
import standin.Game;

class SpawnerTest extends PrefabGame {
    /** Saves the house, holds its spawner and previews it on top of (20,63,0), facing north. */
    private static ItemStack preview(String name) {
        saveHouse(name);
        // Slot 1 holds the spawner that saveHouse was given.
        game.select(1);
        game.useOn(20, 63, 0);
        return game.held();
    }

    private static Map<BlockPos, String> drawnBlocks(Frame f) {
        // Air is dropped so that only the structure's solid cells are compared.
        return f.blocks.stream().filter(b -> !b.state().m_60795_()).collect(Collectors.toMap(Frame.Block::pos, b -> b.state().toString()));
    }

    @Test
    void previewIsStoredAndDrawnWhereItIsPlaced() {
        ItemStack spawner = preview("preview");
        // ClickPos is the block above the one clicked.
        assertEquals("{X=20, Y=64, Z=0}", spawner.m_41783_().m_128469_("ClickPos").toString());
        assertEquals("{X=0, Y=0, Z=-1}", spawner.m_41783_().m_128469_("CenterOffset").toString());
        assertEquals("\"none\"", spawner.m_41783_().m_128423_("Rotation").toString());
        // Unturned, cell (0,0,0) lands at ClickPos plus (-1,0,-2): stone at (19,64,-2), the
        // furnace of cell (1,0,1) at (20,64,-1) and the planks of cell (2,1,1) at (21,65,-1).
        Map<BlockPos, String> drawn = Map.of(pos(19, 64, -2), "Block{minecraft:stone}", pos(20, 64, -1), "Block{minecraft:furnace}[facing=north]",
                pos(21, 65, -1), "Block{minecraft:oak_planks}");
        assertEquals(drawn, drawnBlocks(game.tick()));
        game.sneak(true);
        game.useOn(20, 63, 0);
        assertEquals("Structure placed", game.lastMessage());
        drawn.forEach((p, s) -> assertEquals(s, game.block(p.m_123341_(), p.m_123342_(), p.m_123343_()).toString()));
        // Outside creative the placed spawner is used up.
        assertTrue(game.held().m_41619_());
    }

    @Test
    void rotatedPreviewAndPlacementAgree() {
        preview("rotated");
        // Two air clicks step the change mode from x axis through y axis to rotation, so the
        // alt-scroll below turns the preview one step instead of moving it.
        game.useInAir();
        game.useInAir();
        game.holdKey(GLFW.GLFW_KEY_LEFT_ALT);
        assertTrue(game.scroll(1));
        Map<BlockPos, String> drawn = drawnBlocks(game.tick());
        assertEquals(Map.of(pos(22, 64, -1), "Block{minecraft:stone}", pos(21, 64, 0), "Block{minecraft:furnace}[facing=east]",
                pos(21, 65, 1), "Block{minecraft:oak_planks}"), drawn);
        game.creative(true);
        game.sneak(true);
        game.useOn(20, 63, 0);
        drawn.forEach((p, s) -> assertEquals(s, game.block(p.m_123341_(), p.m_123342_(), p.m_123343_()).toString()));
        // In creative the spawner is kept after placing.
        assertFalse(game.held().m_41619_());
    }

    @Test
    void selectorBoxFollowsTheLookUntilPos2IsSet() {
        game.hold(Game.stack("prefab:structure_selector"));
        game.useOn(10, 64, 0);
        game.lookAt(15, 70, 5);
        // With only Pos1 set, the box runs from Pos1 to the looked-at block; its max corner is one
        // past (15,70,5) because a block fills a whole unit.
        assertEquals(List.of(new AABB(10, 64, 0, 16, 71, 6)), game.tick().boxes.stream().map(Frame.Box::box).toList());
        game.useOn(8, 60, 2);
        game.lookAt(15, 70, 5);
        // Once Pos2 is set, the box spans the two points, (8,60,0) to (10,64,2) plus one, and
        // where the player looks no longer matters.
        assertEquals(List.of(new AABB(8, 60, 0, 11, 65, 3)), game.tick().boxes.stream().map(Frame.Box::box).toList());
    }

    @Test
    void placementFailsWithoutTheFileOrAName() throws Exception {
        ItemStack spawner = preview("gone");
        Files.delete(SCHEMATICS.resolve("gone.nbt"));
        game.sneak(true);
        game.useOn(20, 63, 0);
        assertEquals("The structure could not be placed", game.lastMessage());
        // A failed placement leaves the stack count at 1.
        assertEquals(1, spawner.m_41613_());
        game.hold(Game.stack("prefab:structure_spawner"));
        game.useOn(20, 63, 0);
        assertEquals("This spawner holds no structure", game.lastMessage());
    }

    @Test
    void destroyBlockClearsTheAreaKeepingBedrockThenPlaces() {
        ItemStack spawner = preview("cleared");
        // DestroyBlock makes placement clear the target area first.
        spawner.m_41784_().m_128379_("DestroyBlock", true);
        game.setBlock(22, 64, 0, Blocks.f_50069_);
        game.setBlock(22, 66, 0, Blocks.f_50752_);
        game.sneak(true);
        game.useOn(20, 63, 0);
        game.useOn(20, 63, 0);
        // Before a tick nothing has changed: the stone is still there, and the only messages are
        // the six from selecting and saving, so neither sneak click has placed anything yet.
        assertEquals(Blocks.f_50069_, game.block(22, 64, 0).m_60734_());
        assertEquals(6, game.messages().size());
        // One tick clears the area, leaving the f_50752_ block, then places the house and reports
        // it.
        game.tick();
        assertTrue(game.block(22, 64, 0).m_60795_());
        assertEquals(Blocks.f_50752_, game.block(22, 66, 0).m_60734_());
        assertEquals(Blocks.f_50069_, game.block(19, 64, -2).m_60734_());
        assertEquals("Structure placed", game.lastMessage());
    }

    @Test
    void savedLivingEntitiesReturnWhereTheyStood() {
        game.setBlock(10, 64, 0, Blocks.f_50069_);
        LivingEntity pig = game.spawn(EntityType.f_20510_, 11.5, 64, 0.5);
        pig.m_21153_(7);
        game.hold(Game.stack("prefab:structure_selector"));
        // The points are given in reverse order and still select the box (10,64,0)-(12,65,1).
        game.useOn(12, 65, 1);
        game.useOn(10, 64, 0);
        game.useInAir();
        submit("with_pig");
        game.select(1);
        game.useOn(20, 63, 0);
        game.useInAir();
        game.useInAir();
        game.holdKey(GLFW.GLFW_KEY_LEFT_ALT);
        game.scroll(1);
        game.sneak(true);
        game.useOn(20, 63, 0);
        // Any entity other than the original pig was placed from the schematic.
        List<LivingEntity> placed = game.entities().stream().filter(e -> e != pig).map(e -> (LivingEntity) e).toList();
        assertEquals(1, placed.size());
        // Cell (1,0,0) turned clockwise lands at block (22,64,0), as the stone of cell (0,0,0) lands at (22,64,-1).
        assertEquals(new Vec3(22.5, 64, 0.5), placed.get(0).m_20182_());
        // The saved health, 7, comes back with it.
        assertEquals(7, placed.get(0).m_21223_());
    }

    @Test
    void altWheelMovesTurnsAndSyncsThePreview() {
        ItemStack spawner = preview("adjusted");
        game.holdKey(GLFW.GLFW_KEY_LEFT_ALT);
        game.face(Direction.EAST);
        // Facing east in x-axis mode, one scroll up moves ClickPos from x 20 to 21.
        assertTrue(game.scroll(1));
        assertEquals("{X=21, Y=64, Z=0}", spawner.m_41783_().m_128469_("ClickPos").toString());
        game.useInAir();
        assertEquals("\"y_axis\"", spawner.m_41783_().m_128423_("ChangeMode").toString());
        // In y-axis mode, scrolling down lowers ClickPos from y 64 to 63.
        game.scroll(-1);
        assertEquals("{X=21, Y=63, Z=0}", spawner.m_41783_().m_128469_("ClickPos").toString());
        game.useInAir();
        // In rotation mode each scroll down steps one quarter in this order, back to none after
        // four.
        for (String r : new String[]{"\"clockwise_90\"", "\"180\"", "\"counterclockwise_90\"", "\"none\""}) {
            game.scroll(-1);
            assertEquals(r, spawner.m_41783_().m_128423_("Rotation").toString());
        }
        game.useInAir();
        assertEquals("\"x_axis\"", spawner.m_41783_().m_128423_("ChangeMode").toString());
        game.releaseKey(GLFW.GLFW_KEY_LEFT_ALT);
        // Without alt the wheel is not taken: scroll reports false and ClickPos stays put.
        assertFalse(game.scroll(1));
        assertEquals(0, game.player.m_150109_().f_35977_);
        assertEquals("{X=21, Y=63, Z=0}", spawner.m_41783_().m_128469_("ClickPos").toString());
    }

    @Test
    void hudHintsShowWhileASpawnerWithAPreviewIsHeld() {
        ItemStack spawner = preview("hud");
        game.useInAir();
        List<ChangeItemEvent> changes = new ArrayList<>();
        MinecraftForge.EVENT_BUS.addListener(ChangeItemEvent.class, changes::add);
        List<Frame.Text> hud = game.tick().texts;
        assertEquals(hud, game.tick().texts);
        // The two ticks draw the same HUD, yet only one ChangeItemEvent is seen.
        assertEquals(1, changes.size());
        assertEquals(4, hud.size());
        // The mode line is the third of four HUD lines, drawn at (126,28).
        assertEquals(new Frame.Text("Current mode: Move vertically", 126, 28, -256), hud.get(2));
        assertEquals(List.of("Structure Spawner", "Structure: item.prefab.hud", "Mode: Move vertically",
                "Right-click a block to preview, sneak and right-click to place"), game.tooltip(spawner));
        game.select(0);
        // With slot 0 selected the spawner is not held, and no HUD text is drawn.
        assertTrue(game.tick().texts.isEmpty());
    }
}
