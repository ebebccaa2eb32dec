package com.drameto.star.nsprefab;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

import standin.Frame;
import standin.Game;

/** The booted game, emptied before each test, and the player's ways to make structures. */
abstract class GameTestBase {
    static final Path DIR = Path.of("target/test-game");
    static final Path SCHEMATICS = DIR.resolve("schematics");
    static Game game;

    @BeforeAll
    static void boot() {
        game = Game.boot(DIR);
    }

    @BeforeEach
    void emptyGame() throws IOException {
        game.reset();
        if (Files.isDirectory(SCHEMATICS)) try (var files = Files.list(SCHEMATICS)) {
            for (Path p : files.toList()) Files.delete(p);
        }
    }

    /** Stone at the low corner and planks at the high corner of the box 10 64 0 .. 12 65 1, a pig in cell 11 64 0. */
    static void build() {
        game.setBlock(10, 64, 0, Blocks.f_50069_);
        game.setBlock(12, 65, 1, Blocks.f_50705_);
        game.spawn(EntityType.f_20510_, 11.5, 64, 0.5);
    }

    /** Selects that box with a fresh selector in the held slot and saves it; its spawner goes to the first free slot. */
    static void save(String name, boolean entities) {
        game.hold(Game.stack("nsprefab:structure_selector"));
        game.useOn(10, 64, 0);
        game.useOn(12, 65, 1);
        game.useInAir();
        game.type(name);
        if (entities) game.click(133, 122);
        game.click(213, 165);
    }

    /** Copies a saved structure under other names, as files put in schematics/ by hand. */
    static void copy(String from, String... names) throws IOException {
        for (String n : names) Files.copy(SCHEMATICS.resolve(from + ".nbt"), SCHEMATICS.resolve(n + ".nbt"));
    }

    static CompoundTag file(String name) throws IOException {
        try (InputStream in = Files.newInputStream(SCHEMATICS.resolve(name + ".nbt"))) {
            return NbtIo.m_128939_(in);
        }
    }

    static List<String> texts() {
        return game.tick().texts.stream().map(Frame.Text::text).toList();
    }

    /** The blocks the last frame drew in the world, air left out. */
    static Map<BlockPos, BlockState> drawn() {
        Map<BlockPos, BlockState> m = new HashMap<>();
        Frame.current().blocks.stream().filter(b -> !b.state().m_60795_()).forEach(b -> m.put(b.pos(), b.state()));
        return m;
    }
}
