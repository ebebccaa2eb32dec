package com.drameto.star.nsprefab.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.Vec3i;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.loading.FMLPaths;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Structures are gzipped NBT files name.nbt in the game folder's schematics/: the template's size,
 * palette and blocks, and the saved entities under EntityData.
 */
public class StructureUtils {
    private static final Logger LOGGER = LoggerFactory.getLogger(StructureUtils.class);

    private static Path dir() {
        return FMLPaths.GAMEDIR.get().resolve("schematics").toAbsolutePath().normalize();
    }

    /** The file of a name, or null when the name leads outside schematics/. */
    private static Path file(String name) {
        Path file = dir().resolve(name.endsWith(".nbt") ? name : name + ".nbt").normalize();
        return file.startsWith(dir()) && !file.equals(dir()) ? file : null;
    }

    /** The file's tag, or null when there is no such file or it can't be read. */
    private static CompoundTag read(String name) {
        Path file = file(name);
        if (file == null || !Files.isRegularFile(file)) return null;
        try (InputStream in = Files.newInputStream(file)) {
            return NbtIo.m_128939_(in);
        } catch (IOException e) {
            LOGGER.warn("Reading structure {} failed", file, e);
            return null;
        }
    }

    /** Every saved structure's name, sorted. */
    public static List<String> schematicNames() {
        try (Stream<Path> files = Files.list(dir())) {
            return files.map(p -> p.getFileName().toString()).filter(n -> n.endsWith(".nbt"))
                    .map(n -> n.substring(0, n.length() - 4)).sorted().toList();
        } catch (IOException e) {
            return List.of();
        }
    }

    /** The size of the box with these two corners, both included. */
    public static Vec3i boxSize(BlockPos a, BlockPos b) {
        return new Vec3i(Math.abs(a.m_123341_() - b.m_123341_()) + 1, Math.abs(a.m_123342_() - b.m_123342_()) + 1, Math.abs(a.m_123343_() - b.m_123343_()) + 1);
    }

    /**
     * Saves the box between the corners under the name, with the living entities in it when asked.
     * False when the name is not allowed or the file can't be written.
     */
    public static boolean save(ServerLevel level, BlockPos pos1, BlockPos pos2, String name, boolean includeEntities) {
        Path file = file(name);
        if (file == null) return false;
        BlockPos min = new BlockPos(Math.min(pos1.m_123341_(), pos2.m_123341_()), Math.min(pos1.m_123342_(), pos2.m_123342_()), Math.min(pos1.m_123343_(), pos2.m_123343_()));
        Vec3i size = boxSize(pos1, pos2);
        StructureTemplate template = new StructureTemplate();
        template.m_163802_(level, min, size, includeEntities, Blocks.f_50454_);
        CompoundTag data = template.m_74618_(new CompoundTag());
        if (includeEntities) data.m_128365_("EntityData", EntityDataUtils.encodeEntityData(level, min, size, entity -> true));
        try {
            Files.createDirectories(file.getParent());
            try (OutputStream out = Files.newOutputStream(file)) {
                NbtIo.m_128947_(data, out);
            }
            return true;
        } catch (IOException e) {
            LOGGER.error("Saving structure {} failed", file, e);
            return false;
        }
    }

    /** The size a structure file gives, or null. */
    public static Vec3i getSizeByNbt(String name) {
        CompoundTag nbt = read(name);
        if (nbt == null || !nbt.m_128425_("size", Tag.TAG_LIST)) return null;
        ListTag size = nbt.m_128437_("size", Tag.TAG_INT);
        return new Vec3i(size.m_128763_(0), size.m_128763_(1), size.m_128763_(2));
    }

    /**
     * The structure's blocks as X, Y, Z (from its lower corner) and State (the state's id), for
     * drawing; null when it can't be read. Entries with a bad palette index or position are left out.
     */
    public static ListTag readBlockDataFromNBT(Level level, String name) {
        CompoundTag nbt = read(name);
        if (nbt == null) return null;
        ListTag blocks = nbt.m_128437_("blocks", Tag.TAG_COMPOUND);
        ListTag palette = nbt.m_128437_("palette", Tag.TAG_COMPOUND);
        HolderGetter<Block> lookup = level.m_246945_(Registries.f_256747_);
        ListTag out = new ListTag();
        for (int i = 0; i < blocks.size(); i++) {
            CompoundTag block = blocks.m_128728_(i);
            ListTag pos = block.m_128437_("pos", Tag.TAG_INT);
            int state = block.m_128451_("state");
            if (state < 0 || state >= palette.size() || pos.size() != 3) continue;
            CompoundTag data = new CompoundTag();
            data.m_128405_("X", pos.m_128763_(0));
            data.m_128405_("Y", pos.m_128763_(1));
            data.m_128405_("Z", pos.m_128763_(2));
            data.m_128405_("State", Block.m_49956_(NbtUtils.m_247651_(lookup, palette.m_128728_(state))));
            out.add(data);
        }
        return out;
    }

    /**
     * Places the structure where its preview stands: block r at clickPos + r turned about the pivot
     * − pivot. Its saved entities come back where they stood among the blocks, turned alike.
     */
    public static boolean place(ServerLevel level, String name, BlockPos clickPos, Rotation rotation) {
        CompoundTag nbt = read(name);
        if (nbt == null) return false;
        StructureTemplate template = new StructureTemplate();
        template.m_246595_(level.m_246945_(Registries.f_256747_), nbt);
        Vec3i size = template.m_163801_();
        BlockPos pivot = PosUtils.getStructureCenterPivot(size);
        BlockPos placePos = PosUtils.getStructurePlacePos(clickPos, size, rotation);
        StructurePlaceSettings settings = new StructurePlaceSettings().m_74379_(rotation).m_74385_(pivot);
        if (!template.m_230328_(level, placePos, placePos, settings, level.m_213780_(), 2)) return false;
        // Entity offsets run from the blocks' lower corner, so they turn about the world point that
        // corner went to: the corner of block (0,0,0)'s place on the side the turn took it.
        BlockPos first = placePos.m_121955_(PosUtils.transformStructurePos(BlockPos.f_121853_, rotation, pivot));
        Vec3 corner = PosUtils.rotateBlockPos(new Vec3(-0.5, 0, -0.5), rotation).m_82520_(first.m_123341_() + 0.5, first.m_123342_(), first.m_123343_() + 0.5);
        EntityDataUtils.spawnEntities(level, BlockPos.m_274561_(corner.f_82479_, corner.f_82480_, corner.f_82481_), rotation, nbt.m_128437_("EntityData", Tag.TAG_COMPOUND));
        return true;
    }
}
