/*
 * Tests the mod's helpers directly rather than through item clicks: the TagUtils defaults,
 * PosUtils turns about the Y axis, the destroyer's shared per-tick budget and callback order, and
 * the name checks that keep schematic files inside their folder.
 */
package com.drameto.star.prefab;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drameto.star.prefab.constants.ChangeMode;
import com.drameto.star.prefab.event.QueuedBlockDestroyer;
import com.drameto.star.prefab.utils.BlockDestroyUtils;
import com.drameto.star.prefab.utils.PosUtils;
import com.drameto.star.prefab.utils.StructureUtils;
import com.drameto.star.prefab.utils.TagUtils;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.IntTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class RulesTest extends PrefabGame {
    @Test
    void tagUtilsFallBackOnMissingOrBadValues() {
        CompoundTag tag = new CompoundTag();
        assertEquals(Rotation.NONE, TagUtils.getRotation(tag));
        assertEquals(ChangeMode.X_AXIS, TagUtils.getChangeMode(tag));
        // A rotation name that no Rotation matches and a ChangeMode stored as an int instead of a
        // name both read back as the defaults, just as the missing keys did.
        tag.m_128359_("Rotation", "sideways");
        tag.m_128365_("ChangeMode", IntTag.m_128679_(2));
        assertEquals(Rotation.NONE, TagUtils.getRotation(tag));
        assertEquals(ChangeMode.X_AXIS, TagUtils.getChangeMode(tag));
        TagUtils.setRotation(tag, Rotation.COUNTERCLOCKWISE_90);
        TagUtils.setChangeMode(tag, ChangeMode.ROTATION);
        assertEquals(Rotation.COUNTERCLOCKWISE_90, TagUtils.getRotation(tag));
        assertEquals(ChangeMode.ROTATION, TagUtils.getChangeMode(tag));
        // A missing position reads as the origin, not null.
        assertEquals(new BlockPos(0, 0, 0), TagUtils.getPos(tag, "Pos1"));
    }

    @Test
    void posUtilsTurnAboutTheYAxisAlike() {
        BlockPos p = new BlockPos(1, 5, 2);
        // A clockwise quarter turn maps (x, z) to (-z, x), so (1, 2) becomes (-2, 1); 180 negates
        // both to (-1, -2); y stays 5.
        assertEquals(new BlockPos(-2, 5, 1), PosUtils.rotateBlockPos(p, Rotation.CLOCKWISE_90));
        assertEquals(new BlockPos(-1, 5, -2), PosUtils.rotateBlockPos(p, Rotation.CLOCKWISE_180));
        assertEquals(p, PosUtils.rotateBlockPos(PosUtils.rotateBlockPos(p, Rotation.CLOCKWISE_90), Rotation.COUNTERCLOCKWISE_90));
        // NONE gives back the very same instance.
        assertSame(p, PosUtils.rotateBlockPos(p, Rotation.NONE));
        assertEquals(new Vec3i(-2, 5, 1), PosUtils.rotateBlockPos(new Vec3i(1, 5, 2), Rotation.CLOCKWISE_90));
        // The Vec3 overload turns fractions the same way: (1.5, 2.5) becomes (-2.5, 1.5).
        assertEquals(new Vec3(-2.5, 5, 1.5), PosUtils.rotateBlockPos(new Vec3(1.5, 5, 2.5), Rotation.CLOCKWISE_90));
    }

    @Test
    void destroyerSharesA256BudgetPerTickAndCallsBackInOrder() {
        // A 10 x 3 x 10 box of 300 blocks, then a 2 x 1 x 4 strip of 8 more.
        for (BlockPos p : BlockPos.m_121940_(new BlockPos(0, 64, 0), new BlockPos(9, 66, 9))) game.setBlock(p.m_123341_(), p.m_123342_(), p.m_123343_(), Blocks.f_50069_);
        for (BlockPos p : BlockPos.m_121940_(new BlockPos(20, 64, 0), new BlockPos(21, 64, 3))) game.setBlock(p.m_123341_(), p.m_123342_(), p.m_123343_(), Blocks.f_50069_);
        // The corner block is the one the first call's filter matches, and it is the only block
        // left at the end.
        game.setBlock(9, 66, 9, Blocks.f_50752_);
        List<String> done = new ArrayList<>();
        BlockDestroyUtils.clearBlocksInArea(game.serverPlayer, game.serverLevel, new BlockPos(0, 64, 0), new BlockPos(9, 66, 9),
                s -> s.m_60713_(Blocks.f_50752_), (ServerLevel l) -> done.add("big"));
        BlockDestroyUtils.clearBlocksInArea(game.serverPlayer, game.serverLevel, new BlockPos(20, 64, 0), new BlockPos(21, 64, 3),
                s -> false, (ServerLevel l) -> done.add("small"));
        assertTrue(QueuedBlockDestroyer.isRunning(game.serverPlayer));
        game.tick();
        // The first tick removes 256 blocks from the two queues together: 300 + 8 - 256 leaves 52,
        // and no callback has run yet.
        assertEquals(300 - 256 + 8, game.world.blocks.size());
        assertTrue(done.isEmpty());
        game.tick();
        // The second tick finishes the rest, then the callbacks run in the order the areas were
        // queued.
        assertEquals(List.of("big", "small"), done);
        assertEquals(List.of(new BlockPos(9, 66, 9)), List.copyOf(game.world.blocks.keySet()));
        assertFalse(QueuedBlockDestroyer.isRunning(game.serverPlayer));
    }

    @Test
    void fileNamesStayInsideSchematics() {
        // A name that climbs out of the folder and an absolute path are both refused.
        assertFalse(StructureUtils.scanAndSaveStructure(game.serverLevel, new BlockPos(0, 64, 0), new BlockPos(1, 64, 1), "../outside"));
        assertFalse(StructureUtils.scanAndSaveStructure(game.serverLevel, new BlockPos(0, 64, 0), new BlockPos(1, 64, 1), "/tmp/absolute"));
        // Reading the size by an escaping name gives null.
        assertNull(StructureUtils.getSizeByNbt("../../pom"));
        // A .. that stays inside the folder is accepted, and the file is found below as inside.
        assertTrue(StructureUtils.scanAndSaveStructure(game.serverLevel, new BlockPos(0, 64, 0), new BlockPos(1, 64, 1), "sub/../inside"));
        // The box (0,64,0)-(1,64,1) counts both ends: 2 x 1 x 2.
        assertEquals(new Vec3i(2, 1, 2), StructureUtils.getSizeByNbt("inside"));
    }
}
