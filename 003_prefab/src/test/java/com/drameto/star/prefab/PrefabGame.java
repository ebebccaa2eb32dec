package com.drameto.star.prefab;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.BeforeEach;

import standin.Game;

/** The stand-in game booted once with the mod; each test starts from an empty world. */
abstract class PrefabGame {
    static final Game game = Game.boot(Path.of("target/test-game"));
    static final Path SCHEMATICS = Path.of("target/test-game/schematics");

    @BeforeEach
    void emptyWorld() {
        game.reset();
    }

    /** Builds stone at (10,64,0), a furnace at (11,64,1) and planks at (12,65,1), selects the box and saves it as name. */
    static ItemStack saveHouse(String name) {
        game.setBlock(10, 64, 0, Blocks.f_50069_);
        game.setBlock(11, 64, 1, Blocks.f_50094_);
        game.setBlock(12, 65, 1, Blocks.f_50705_);
        game.hold(Game.stack("prefab:structure_selector"));
        game.useOn(10, 64, 0);
        game.useOn(12, 65, 1);
        game.useInAir();
        submit(name);
        return game.inventory().get(1);
    }

    /** Types into the open text input screen and presses Done. */
    static void submit(String text) {
        game.type(text);
        game.click(213, 155);
    }

    static boolean saved(String name) {
        return Files.exists(SCHEMATICS.resolve(name + ".nbt"));
    }

    static BlockPos pos(int x, int y, int z) {
        return new BlockPos(x, y, z);
    }
}
