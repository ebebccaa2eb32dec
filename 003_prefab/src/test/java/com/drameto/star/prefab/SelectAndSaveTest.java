/*
 * Drives the selector and generate items as a player would: block clicks set Pos1 and Pos2, an air
 * click opens the name screen, and submitting a name saves the schematic and hands over its
 * spawner. The tests check chat messages and their colours, tooltips, sounds, the file and the
 * item tags, plus the creative tab order.
 */
package com.drameto.star.prefab;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drameto.star.prefab.gui.textinput.TextInputScreen;

import java.nio.file.Files;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

import standin.Game;

class SelectAndSaveTest extends PrefabGame {
    @Test
    void selectorSetsPos1ThenPos2ThenStartsOver() {
        ItemStack selector = game.hold(Game.stack("prefab:structure_selector"));
        // The hint line moves down as lines are added for the points: index 1 with none set, 2
        // after Pos1, 3 after Pos2.
        assertEquals(List.of("Structure Selector", "Right-click a block to set Pos1"), game.tooltip(selector));
        game.useOn(10, 64, 0);
        assertEquals("Pos1 set to BlockPos{x=10, y=64, z=0}", game.lastMessage());
        assertEquals("Right-click a block to set Pos2", game.tooltip(selector).get(2));
        game.useOn(12, 60, 5);
        List<Component> m = game.messages();
        assertEquals("Pos2 set to BlockPos{x=12, y=60, z=5}", m.get(1).getString());
        // Sizes count both ends: x 10 to 12 is 3, y 60 to 64 is 5, z 0 to 5 is 6.
        assertEquals("Area size: 3 x 5 x 6", m.get(2).getString());
        assertEquals(ChatFormatting.GREEN, m.get(1).m_7383_().getColorFormatting());
        assertEquals("Right-click in the air to save", game.tooltip(selector).get(3));
        game.useOn(7, 64, 7);
        // A block click with both points set starts over, taking that block as Pos1, and the
        // message is red rather than green.
        assertEquals("Selection reset, Pos1 set to BlockPos{x=7, y=64, z=7}", game.lastMessage());
        assertEquals(ChatFormatting.RED, m.get(3).m_7383_().getColorFormatting());
        // Pos1 plays pitch 2.0, Pos2 plays 1.5, and the restarted Pos1 plays 2.0 again.
        assertEquals(List.of("minecraft:block.note_block.pling at 0 64 0 volume 1.0 pitch 2.0", "minecraft:block.note_block.pling at 0 64 0 volume 1.0 pitch 1.5",
                "minecraft:block.note_block.pling at 0 64 0 volume 1.0 pitch 2.0"), game.sounds());
    }

    @Test
    void savingWritesTheSchematicAndGivesItsSpawner() {
        game.setBlock(10, 64, 0, net.minecraft.world.level.block.Blocks.f_50069_);
        ItemStack selector = game.hold(Game.stack("prefab:structure_selector"));
        game.useOn(10, 64, 0);
        game.useOn(12, 65, 1);
        game.useInAir();
        assertTrue(game.screen() instanceof TextInputScreen);
        assertTrue(game.frame().texts.stream().anyMatch(t -> t.text().equals("Structure Name")));
        // The hotbar selection is moved off the selector before submitting; the save still clears
        // the selector's points, as the last assertion shows.
        game.select(3);
        submit("select_save");
        assertNull(game.screen());
        assertTrue(saved("select_save"));
        // Messages 0 to 2 came from selecting; 3 to 5 come from the save.
        assertEquals(List.of("Saving structure...", "Saved select_save (3 x 2 x 2)", "You received a structure spawner"),
                game.messages().subList(3, 6).stream().map(Component::getString).toList());
        // The box (10,64,0)-(12,65,1) gives the stored size 3 x 2 x 2.
        assertEquals("{StructureName=\"select_save\", Size=[3, 2, 2]}", game.inventory().get(1).m_41783_().toString());
        assertFalse(selector.m_41783_().m_128441_("Pos1"));
    }

    @Test
    void savingNeedsBothPointsAndAGoodName() {
        game.hold(Game.stack("prefab:structure_selector"));
        game.useInAir();
        assertEquals("Select Pos1 first", game.lastMessage());
        game.useOn(1, 64, 1);
        game.useInAir();
        assertEquals("Select Pos2 first", game.lastMessage());
        assertNull(game.screen());
        game.useOn(2, 64, 2);
        game.useInAir();
        // A name leaving the schematics folder fails: no file appears outside it, and slot 1 stays
        // empty since no spawner is given.
        submit("../escaped");
        assertEquals("Saving the structure failed", game.lastMessage());
        assertFalse(Files.exists(SCHEMATICS.resolve("../escaped.nbt")));
        assertTrue(game.inventory().get(1).m_41619_());
    }

    @Test
    void escapeClosesTheScreenWithoutSaving() {
        game.hold(Game.stack("prefab:structure_selector"));
        game.useOn(1, 64, 1);
        game.useOn(2, 64, 2);
        game.useInAir();
        game.type("never_saved");
        // 256 is GLFW's escape key; it closes the screen with the typed name unused.
        game.press(256);
        assertNull(game.screen());
        assertFalse(saved("never_saved"));
        assertEquals(game.serverPlayer.f_36095_, game.serverPlayer.f_36096_);
    }

    @Test
    void generateItemGivesTheSpawnerOfAnExistingSchematicOnly() {
        saveHouse("generated");
        // The schematic file outlives the world reset, so the generate item can find it by name.
        game.reset();
        game.hold(Game.stack("prefab:structure_generate"));
        game.useInAir();
        // An unknown name gives no spawner.
        submit("no_such_schematic");
        assertTrue(game.inventory().get(1).m_41619_());
        game.useInAir();
        submit("generated");
        // The name and size are read from the file and match the spawner given when saving.
        assertEquals("{StructureName=\"generated\", Size=[3, 2, 2]}", game.inventory().get(1).m_41783_().toString());
        assertEquals("You received a structure spawner", game.lastMessage());
    }

    @Test
    void creativeTabListsTheThreeItemsInOrder() {
        assertEquals(List.of("prefab:structure_selector", "prefab:structure_spawner", "prefab:structure_generate"),
                game.creativeTab("prefab:prefab_tab").stream().map(s -> s.m_41720_().toString()).toList());
    }
}
