/*
 * Plays each of the mod's jobs once in the shared booted game: saving a box with the selector,
 * giving a spawner for a typed name, previewing, moving, turning and placing, browsing saved
 * files, filling and opening card packs, switching lights with the controller, flipping the config
 * options, and the creative tab's contents. Each test acts through held items, clicks at screen
 * coordinates and typed text, then checks messages, tooltips, files in schematics/, drawn frames
 * and world blocks. build and save from GameTestBase supply the 3 by 2 by 2 sample box.
 */
package com.drameto.star.nsprefab;

import static org.junit.jupiter.api.Assertions.*;

import com.drameto.star.nsprefab.gui.NSPrefabConfigScreen;
import com.drameto.star.nsprefab.gui.structurebrowser.StructureBrowserScreen;
import com.drameto.star.nsprefab.gui.structuregenerate.StructureGenerateScreen;

import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.Tag;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import standin.Frame;
import standin.Game;

/** One test per job, played through the booted mod. */
class NSPrefabTest extends GameTestBase {
    @Test
    void selectorSavesTheBoxWithOrWithoutItsEntitiesAndGivesItsSpawner() throws Exception {
        build();
        game.hold(Game.stack("nsprefab:structure_selector"));
        game.useInAir();
        assertEquals("Select Pos1 first", game.lastMessage());
        game.useOn(10, 64, 0);
        game.useOn(12, 65, 1);
        // Corners 10 64 0 and 12 65 1 are both counted, which gives 3 by 2 by 2.
        assertEquals("Area size: 3 x 2 x 2", game.lastMessage());
        game.useInAir();
        assertInstanceOf(StructureGenerateScreen.class, game.screen());
        game.type("with");
        // The click at 133 122 ticks entity saving, and 213 165 saves.
        game.click(133, 122);
        game.click(213, 165);
        assertNull(game.screen());
        assertEquals(List.of("Saving structure...", "Saved with (3 x 2 x 2)", "You received a structure spawner"),
                game.messages().subList(4, 7).stream().map(c -> c.getString()).toList());
        // The spawner lands in slot 1, the first free slot after the selector in hand.
        assertEquals("Structure: item.nsprefab.with", game.tooltip(game.inventory().get(1)).get(1));
        // 10 is the NBT compound tag type; build puts one pig in the box, and it is the one saved
        // entry.
        assertEquals(1, file("with").m_128437_("EntityData", 10).size());
        save("without", false);
        assertFalse(file("without").m_128441_("EntityData"));
        assertTrue(Files.exists(SCHEMATICS.resolve("without.nbt")));
    }

    @Test
    void generateItemGivesTheSpawnerOfAnExistingSchematicOnly() {
        build();
        save("house", false);
        // Emptying slot 1 lets it show whether a spawner was given.
        game.inventory().set(1, ItemStack.f_41583_);
        game.hold(Game.stack("nsprefab:structure_generate"));
        game.useInAir();
        game.type("nothing");
        game.click(213, 155);
        // No file is named nothing, so nothing is given.
        assertTrue(game.inventory().get(1).m_41619_());
        game.useInAir();
        game.type("house");
        game.click(213, 155);
        assertEquals("Structure: item.nsprefab.house", game.tooltip(game.inventory().get(1)).get(1));
        assertEquals("You received a structure spawner", game.lastMessage());
        // Filling every empty slot with 64 items leaves no room, so the next spawner is dropped as
        // an item entity, the second entity in the world.
        game.inventory().replaceAll(s -> s.m_41619_() ? new ItemStack(Items.f_42516_, 64) : s);
        game.useInAir();
        game.type("house");
        game.click(213, 155);
        assertEquals("Structure: item.nsprefab.house", game.tooltip(((ItemEntity) game.entities().get(1)).m_32055_()).get(1));
    }

    @Test
    void spawnerPreviewsMovesTurnsAndPlacesWhereThePreviewWas() {
        build();
        save("hut", true);
        game.select(1);
        game.useOn(20, 63, 0);
        Frame f = game.tick();
        // The stone, at 0 0 0 in the structure, is drawn at 19 64 -1, and the planks, at 2 1 1, at
        // 21 65 0.
        assertEquals(Map.of(new BlockPos(19, 64, -1), Blocks.f_50069_.m_49966_(), new BlockPos(21, 65, 0), Blocks.f_50705_.m_49966_()), drawn());
        // The outline spans cells 19..21, 64..65 and -1..0, with its max corner one past the last
        // cell.
        assertTrue(f.boxes.contains(new Frame.Box(new AABB(19, 64, -1, 22, 66, 1), false)));
        assertTrue(f.texts.stream().anyMatch(t -> t.text().equals("Current mode: Move horizontally")));
        game.holdKey(GLFW.GLFW_KEY_LEFT_ALT);
        // With Alt held, the two scrolls move the preview one block towards -z and one up, and the
        // two uses in the air step the mode on to Rotate.
        game.scroll(1);
        game.useInAir();
        game.scroll(1);
        game.useInAir();
        assertEquals("Mode: Rotate", game.tooltip(game.held()).get(2));
        assertEquals(1, game.inventory().indexOf(game.held()));
        game.scroll(1);
        game.tick();
        Map<BlockPos, BlockState> preview = drawn();
        // The pivot sits at 1 0 1 in the structure and has moved to 20 65 -1; one turn takes the
        // stone's offset -1 0 -1 to 1 0 -1 and the planks' 1 1 0 to 0 1 1, giving 21 65 -2 and 20
        // 66 0.
        assertEquals(Map.of(new BlockPos(21, 65, -2), Blocks.f_50069_.m_49966_(), new BlockPos(20, 66, 0), Blocks.f_50705_.m_49966_()), preview);
        game.sneak(true);
        game.useOn(20, 63, 0);
        assertEquals("Structure placed", game.lastMessage());
        preview.forEach((pos, state) -> assertEquals(state, game.block(pos.m_123341_(), pos.m_123342_(), pos.m_123343_())));
        // The pig was 1 0 0 from the stone cell's centre and turns to 0 0 1, so 21.5 65 -1.5 plus
        // that gives 21.5 65 -0.5.
        assertEquals(new Vec3(21.5, 65, -0.5), game.entities().get(1).m_20182_());
        // Placing in survival uses up the spawner.
        assertTrue(game.inventory().get(1).m_41619_());
    }

    @Test
    void browserListsEverySchematicAndPreviewsTheOneClicked() throws Exception {
        build();
        save("b", false);
        copy("b", "a", "C");
        // Files without the .nbt ending are not listed.
        Files.writeString(SCHEMATICS.resolve("notes.txt"), "not a structure");
        game.hold(Game.stack("nsprefab:structure_browser"));
        game.useInAir();
        assertInstanceOf(StructureBrowserScreen.class, game.screen());
        // Capital C sorts before a and b, and texts 3 to 5 are the list rows.
        assertEquals(List.of("item.nsprefab.C", "item.nsprefab.a", "item.nsprefab.b"), texts().subList(3, 6));
        game.click(100, 78);
        // Row 78 is a, and its preview draws all 12 cells of the 3 by 2 by 2 box.
        assertEquals(12, game.tick().guiBlocks.size());
        List<Frame.Block> before = game.frame().guiBlocks;
        game.drag(300, 120, 0);
        assertNotEquals(before, game.frame().guiBlocks);
        game.click(213, 205);
        assertNull(game.screen());
        // Closing with done gives nothing, and the browser stays in hand.
        assertEquals("1 nsprefab:structure_browser", game.held().toString());
    }

    @Test
    void cardPackIsFilledInCreativeAndOpenedInSurvival() throws Exception {
        build();
        save("a", false);
        copy("a", "b", "c");
        game.creative(true);
        game.hold(Game.stack("nsprefab:card_pack"));
        game.useInAir();
        assertEquals("Card Pack", texts().get(2));
        // Creative rows a, b and c sit at 60, 78 and 96; ticking c, then a, saves them in that
        // order.
        game.click(100, 96);
        game.click(100, 60);
        game.click(213, 205);
        assertEquals(List.of("c", "a"), game.held().m_41783_().m_128437_("CardPack", 8).stream().map(Tag::m_7916_).toList());
        game.creative(false);
        game.useInAir();
        // Survival shows only the pack's names, sorted, under the Structures title.
        assertEquals(List.of("Structures", "item.nsprefab.a", "item.nsprefab.c"), texts().subList(2, 5));
        game.click(100, 78);
        game.click(213, 205);
        assertEquals(List.of("Structure Spawner", "Structure: item.nsprefab.c"), game.tooltip(game.held()).subList(0, 2));
        // Taking c gives its spawner, and the pack is gone from the inventory.
        assertTrue(game.inventory().stream().noneMatch(s -> s.toString().endsWith("card_pack")));
    }

    @Test
    void controllerSwitchesTheLightsAroundIt() {
        game.setBlock(0, 64, 0, Blocks.f_50069_);
        game.hold(Game.stack("nsprefab:controller_block"));
        // Using the east face of the stone at 0 64 0 puts the controller at 1 64 0, facing west.
        game.useOn(0, 64, 0, Direction.EAST);
        assertEquals("Block{nsprefab:controller_block}[level=0,facing=west]", game.block(1, 64, 0).toString());
        game.creative(true);
        game.hold(Game.stack("nsprefab:light_block"));
        // Each light is placed on the top face of the block below its target. Their offsets from
        // the controller are 10 20 10, -10 -20 -10, 11 0 0 and 0 21 0; only the first two light,
        // so lights 10 across or 20 up or down are reached, and lights 11 across or 21 up are not.
        for (int[] p : new int[][]{{11, 84, 10}, {-9, 44, -10}, {12, 64, 0}, {1, 85, 0}}) game.useOn(p[0], p[1] - 1, p[2], Direction.UP);
        game.hold(ItemStack.f_41583_);
        // An empty-handed use toggles the controller's level, and the lights follow it.
        game.useOn(1, 64, 0);
        assertEquals("Block{nsprefab:controller_block}[level=1,facing=west]", game.block(1, 64, 0).toString());
        assertEquals(15, game.block(11, 84, 10).getLightEmission(game.serverLevel, new BlockPos(11, 84, 10)));
        assertEquals(15, game.block(-9, 44, -10).getLightEmission(game.serverLevel, new BlockPos(-9, 44, -10)));
        assertEquals(0, game.block(12, 64, 0).getLightEmission(game.serverLevel, new BlockPos(12, 64, 0)));
        assertEquals(0, game.block(1, 85, 0).getLightEmission(game.serverLevel, new BlockPos(1, 85, 0)));
        game.useOn(1, 64, 0);
        assertEquals("Block{nsprefab:controller_block}[level=0,facing=west]", game.block(1, 64, 0).toString());
        assertEquals(0, game.block(11, 84, 10).getLightEmission(game.serverLevel, new BlockPos(11, 84, 10)));
    }

    @Test
    void configScreenFlipsAndSavesBothOptionsAndReturns() throws Exception {
        game.hold(Game.stack("nsprefab:structure_browser"));
        game.useInAir();
        var browser = game.screen();
        assertInstanceOf(NSPrefabConfigScreen.class, game.openConfigScreen(NSPrefab.MOD_ID));
        assertTrue(texts().containsAll(List.of("Shader-compatible preview: OFF", "Outline-only boxes: OFF")));
        // 213 75 flips the shader-compatible preview option and 213 125 the outline-only boxes
        // option; the file read right after these clicks already holds both flips.
        game.click(213, 75);
        game.click(213, 125);
        assertTrue(texts().containsAll(List.of("Shader-compatible preview: ON", "Outline-only boxes: ON")));
        String saved = Files.readString(DIR.resolve("config/nsprefab-client.toml"));
        game.click(213, 75);
        game.click(213, 125);
        assertTrue(saved.contains("shaderCompatibleStructurePreview = true") && saved.contains("shaderCompatibleBoundingBox = true"));
        assertTrue(Files.readString(DIR.resolve("config/nsprefab-client.toml")).contains("shaderCompatibleBoundingBox = false"));
        // The bottom button returns to the same browser screen the config screen was opened over.
        game.click(213, 185);
        assertSame(browser, game.screen());
    }

    @Test
    void creativeTabListsTheSevenItemsInOrder() {
        assertEquals("[1 nsprefab:structure_selector, 1 nsprefab:structure_spawner, 1 nsprefab:structure_generate, 1 nsprefab:structure_browser, "
                + "1 nsprefab:card_pack, 1 nsprefab:light_block, 1 nsprefab:controller_block]", game.creativeTab("nsprefab:prefab_tab").toString());
    }
}
