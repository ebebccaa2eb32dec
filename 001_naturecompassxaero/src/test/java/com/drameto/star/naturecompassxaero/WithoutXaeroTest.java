package com.drameto.star.naturecompassxaero;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.chaosthedude.naturescompass.items.NaturesCompassItem;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

import standin.Game;

/** Run by its own surefire execution, with the minimap's stand-in off the class path. */
class WithoutXaeroTest {
    @Test
    void withoutTheMinimapASearchEndsAndNothingIsSent() {
        Game game = Game.boot(Path.of("target/test-game-without-xaero")).reset();
        assertThrows(ClassNotFoundException.class, () -> Class.forName("xaero.common.IXaeroMinimap"));
        ItemStack compass = game.hold(Game.stack("naturescompass:naturescompass"));
        compass.m_41784_().m_128359_("BiomeKey", "minecraft:plains");
        // were the message sent, its handler would reach the missing minimap classes and throw here
        ((NaturesCompassItem) compass.m_41720_()).setFound(compass, 5, 6, 1, game.serverPlayer);
        assertEquals(5, compass.m_41784_().m_128451_("FoundX"));
        assertFalse(Files.exists(Path.of("target/test-game-without-xaero/xaero")));
    }
}
