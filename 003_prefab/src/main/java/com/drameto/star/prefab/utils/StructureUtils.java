/*
 * Saves a box of world blocks and entities to a .nbt file in the game directory's schematics
 * folder, and reads such files back in three ways: as a flat list of block entries, as a size, or
 * by placing the structure and its entities into a server level. save is the player-facing entry
 * point. It calls scanAndSaveStructure and, on success, gives the player a spawner item that
 * carries the file name and the box size. Every file access first appends .nbt when it is missing
 * and then goes through resolveInDir with the same folder, so the writer and all readers agree on
 * one location. Failures are logged and returned as false or null, except that the three readers
 * catch only IOException.
 */
package com.drameto.star.prefab.utils;

import com.drameto.star.prefab.Prefab;
import com.drameto.star.prefab.item.StructureSpawnerItem;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.zip.GZIPInputStream;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.Vec3i;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtAccounter;
import net.minecraft.nbt.NbtIo;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.loading.FMLPaths;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StructureUtils {
    private static final Logger LOGGER = LoggerFactory.getLogger(StructureUtils.class);
    private static final String CATEGORY = "structure";

    /**
     * Resolves fileName against the normalized absolute dir and returns it only if the normalized
     * result is still inside dir and is not dir itself, otherwise null. For example, "house.nbt"
     * gives dir/house.nbt, while "../house.nbt" normalizes to dir's parent and gives null.
     */
    private static Path resolveInDir(Path dir, String fileName) {
        Path base = dir.toAbsolutePath().normalize();
        Path file = base.resolve(fileName).normalize();
        return file.startsWith(base) && !file.equals(base) ? file : null;
    }

    /**
     * Reports the result of scanAndSaveStructure to the player as a message and, on success, gives
     * a spawner item tagged with the file name and the inclusive box size.
     */
    public static void save(Player player, BlockPos pos1, BlockPos pos2, String filename) {
        Level level = player.m_9236_();

        boolean success = scanAndSaveStructure(level, pos1, pos2, filename);

        if (success) {
            // Both corners belong to the box, hence the +1: corners at x=1 and x=3 give a width of
            // 3, whichever one is pos1.
            int sizeX = Math.abs(pos2.m_123341_() - pos1.m_123341_()) + 1;
            int sizeY = Math.abs(pos2.m_123342_() - pos1.m_123342_()) + 1;
            int sizeZ = Math.abs(pos2.m_123343_() - pos1.m_123343_()) + 1;
            player.m_5661_(I18n.get(CATEGORY, "save_success",
                    ChatFormatting.GREEN, filename, sizeX, sizeY, sizeZ), true);

            ItemStack spawner = StructureSpawnerItem.create(
                    Prefab.STRUCTURE_SPAWNER.get(),
                    filename,
                    new Vec3i(sizeX, sizeY, sizeZ)
            );
            // A spawner that does not fit in the inventory is dropped by the player.
            if (!player.m_150109_().m_36054_(spawner)) player.m_36176_(spawner, false);
            player.m_5661_(I18n.get(CATEGORY, "spawner_received", ChatFormatting.YELLOW), true);
        } else {
            player.m_5661_(I18n.get(CATEGORY, "save_failed", ChatFormatting.RED), true);
        }
    }

    /**
     * Walks every position of the inclusive box, in y, then x, then z order. Each block that
     * passes the state check is recorded as a compound holding its offset from the minimum corner
     * and its state id, in the X, Y, Z, State layout that readBlockDataFromNBT also returns.
     */
    private static ListTag collectBlockData(Level level, BlockPos pos1, BlockPos pos2) {
        ListTag blockList = new ListTag();

        int minX = Math.min(pos1.m_123341_(), pos2.m_123341_());
        int minY = Math.min(pos1.m_123342_(), pos2.m_123342_());
        int minZ = Math.min(pos1.m_123343_(), pos2.m_123343_());
        int maxX = Math.max(pos1.m_123341_(), pos2.m_123341_());
        int maxY = Math.max(pos1.m_123342_(), pos2.m_123342_());
        int maxZ = Math.max(pos1.m_123343_(), pos2.m_123343_());

        for (int y = minY; y <= maxY; y++) {
            for (int x = minX; x <= maxX; x++) {
                for (int z = minZ; z <= maxZ; z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    BlockState state = level.m_8055_(pos);

                    if (!state.m_60795_()) {
                        // Positions are stored relative to the minimum corner
                        CompoundTag blockTag = new CompoundTag();
                        blockTag.m_128405_("X", x - minX);
                        blockTag.m_128405_("Y", y - minY);
                        blockTag.m_128405_("Z", z - minZ);
                        blockTag.m_128405_("State", Block.m_49956_(state));
                        blockList.add(blockTag);
                    }
                }
            }
        }

        return blockList;
    }

    /**
     * Runs only on a ServerLevel; any other level is logged and rejected with false. The box is
     * normalized to min and max corners and captured into a StructureTemplate starting at min. The
     * template's compound then gets an extra EntityData list and is written to
     * schematics/<name>.nbt. Returns true only after the write completes; an invalid name, an
     * IOException in the directory or file step, or any other exception yields false.
     */
    public static boolean scanAndSaveStructure(Level level, BlockPos origin, BlockPos end, String fileName) {
        if (!(level instanceof ServerLevel serverLevel)) {
            LOGGER.error("\u6b64\u529f\u80fd\u53ea\u80fd\u5728\u670d\u52a1\u7aef\u6267\u884c");
            return false;
        }

        try {
            BlockPos min = new BlockPos(
                    Math.min(origin.m_123341_(), end.m_123341_()),
                    Math.min(origin.m_123342_(), end.m_123342_()),
                    Math.min(origin.m_123343_(), end.m_123343_())
            );
            BlockPos max = new BlockPos(
                    Math.max(origin.m_123341_(), end.m_123341_()),
                    Math.max(origin.m_123342_(), end.m_123342_()),
                    Math.max(origin.m_123343_(), end.m_123343_())
            );
            // Same inclusive size as in save, so the spawner item and the file agree.
            Vec3i size = new Vec3i(
                    max.m_123341_() - min.m_123341_() + 1,
                    max.m_123342_() - min.m_123342_() + 1,
                    max.m_123343_() - min.m_123343_() + 1
            );
            LOGGER.info("\u5f00\u59cb\u626b\u63cf\u7ed3\u6784: \u5927\u5c0f = {}", size);

            StructureTemplate template = new StructureTemplate();
            template.m_163802_(serverLevel, min, size, true, Blocks.f_50454_);
            CompoundTag data = template.m_74618_(new CompoundTag());

            // EntityData sits beside the template's own keys and is what loadAndPlaceStructure
            // reads to spawn entities; the predicate given here accepts every entity it is
            // offered.
            data.m_128365_("EntityData", EntityDataUtils.encodeEntityData(serverLevel, min, size, entity -> true));

            // The name is completed with .nbt before the path check, so the check sees the exact
            // file name that will be written.
            Path dir = FMLPaths.GAMEDIR.get().resolve("schematics");
            if (!fileName.endsWith(".nbt")) fileName += ".nbt";
            // A null file means the name leaves the schematics folder or names the folder itself;
            // nothing is written then.
            Path file = resolveInDir(dir, fileName);
            if (file == null) {
                LOGGER.warn("Invalid structure file name: {}", fileName);
                return false;
            }

            try {
                Files.createDirectories(dir);
                // The old file is removed first because opening with CREATE alone, without
                // TRUNCATE_EXISTING, would leave trailing bytes of a longer previous file.
                Files.deleteIfExists(file);
                // The readers in this class open the file through GZIPInputStream, so what is
                // written here has to be a gzip-compressed NBT stream.
                try (OutputStream out = Files.newOutputStream(file, StandardOpenOption.CREATE)) {
                    NbtIo.m_128947_(data, out);
                }
                LOGGER.info("\u7ed3\u6784\u5df2\u4fdd\u5b58\u5230: {}", file);
                return true;
            } catch (IOException e) {
                LOGGER.error("\u65e0\u6cd5\u521b\u5efastructures\u76ee\u5f55: {}", dir);
            }
        } catch (Exception e) {
            LOGGER.error("\u4fdd\u5b58\u7ed3\u6784\u65f6\u51fa\u9519", e);
        }
        return false;
    }

    /**
     * Returns null when given a ServerLevel. Otherwise it reads the template file's blocks and
     * palette lists and turns each block entry into a compound: X, Y, Z come from the entry's pos
     * list, and State is the id of the palette state the entry points at. Returns null for an
     * invalid name, a missing list or an IOException. Entries with a bad palette index or a
     * malformed pos are skipped, so the result may be shorter than the file's list, or empty.
     */
    public static ListTag readBlockDataFromNBT(Level level, String fileName) {
        // Client-side only
        if (level instanceof ServerLevel) {
            LOGGER.error("\u6b64\u529f\u80fd\u53ea\u80fd\u5728\u5ba2\u6237\u7aef\u7aef\u6267\u884c");
            return null;
        }

        if (!fileName.endsWith(".nbt")) {
            fileName += ".nbt";
        }

        Path dir = FMLPaths.GAMEDIR.get().resolve("schematics");
        Path file = resolveInDir(dir, fileName);
        if (file == null) {
            LOGGER.warn("Invalid structure file name: {}", fileName);
            return null;
        }
        try (DataInputStream stream = new DataInputStream(new BufferedInputStream(new GZIPInputStream(Files.newInputStream(file, StandardOpenOption.READ))))) {
            // The NbtAccounter caps how much data this read may take from the stream.
            CompoundTag nbt = NbtIo.m_128934_(stream, new NbtAccounter(0x2000000));

            // Both lists are required before any entry is read.
            if (!nbt.m_128425_("blocks", Tag.TAG_LIST) || !nbt.m_128425_("palette", Tag.TAG_LIST)) {
                LOGGER.warn("\u7ed3\u6784\u6587\u4ef6\u683c\u5f0f\u4e0d\u6b63\u786e: {}", fileName);
                return null;
            }

            // Both lists are read as compound lists; each block entry's state value is an index
            // into palette.
            ListTag blocks = nbt.m_128437_("blocks", Tag.TAG_COMPOUND);
            ListTag palette = nbt.m_128437_("palette", Tag.TAG_COMPOUND);

            ListTag blockDataList = new ListTag();

            for (int i = 0; i < blocks.size(); i++) {
                CompoundTag blockTag = blocks.m_128728_(i);
                int stateIndex = blockTag.m_128451_("state");
                // Entries whose index falls outside the palette are skipped: with 4 palette
                // states, an index of 4 or -1 is dropped.
                if (stateIndex < 0 || stateIndex >= palette.size()) continue;

                CompoundTag stateTag = palette.m_128728_(stateIndex);
                // States are resolved through the level's block registry lookup, so the ids depend
                // on the blocks that level knows.
                HolderGetter<Block> blockLookup = level.m_246945_(Registries.f_256747_);
                BlockState blockState = NbtUtils.m_247651_(blockLookup, stateTag);

                // An entry is kept only if its position has exactly three ints.
                ListTag posListTag = blockTag.m_128437_("pos", Tag.TAG_INT);
                if (posListTag.size() != 3) {
                    LOGGER.warn("{}\u7ed3\u6784\u6587\u4ef6\u4e2d 'pos' \u6807\u7b7e\u7684 ListTag \u5c3a\u5bf8\u4e0d\u6b63\u786e, \u9884\u671f3\u4e2a\u6574\u6570, \u5b9e\u9645{}\u4e2a\u6574\u6570", fileName, posListTag.size());
                    continue;
                } else {
                    int x = posListTag.m_128763_(0);
                    int y = posListTag.m_128763_(1);
                    int z = posListTag.m_128763_(2);

                    CompoundTag data = new CompoundTag();
                    data.m_128405_("X", x);
                    data.m_128405_("Y", y);
                    data.m_128405_("Z", z);
                    data.m_128405_("State", Block.m_49956_(blockState));

                    blockDataList.add(data);
                }
            }

            return blockDataList;

        } catch (IOException e) {
            LOGGER.error("\u8bfb\u53d6\u7ed3\u6784\u6587\u4ef6\u5931\u8d25: {}", fileName, e);
            return null;
        }
    }

    /**
     * Reads only the size list of a template file and returns its first three ints as a Vec3i;
     * returns null for an invalid name, a missing size list or an IOException.
     */
    public static Vec3i getSizeByNbt(String fileName) {
        if (!fileName.endsWith(".nbt")) {
            fileName += ".nbt";
        }

        Path dir = FMLPaths.GAMEDIR.get().resolve("schematics");
        Path file = resolveInDir(dir, fileName);
        if (file == null) {
            LOGGER.warn("Invalid structure file name: {}", fileName);
            return null;
        }

        try (DataInputStream stream = new DataInputStream(new BufferedInputStream(new GZIPInputStream(Files.newInputStream(file, StandardOpenOption.READ))))) {
            CompoundTag nbt = NbtIo.m_128934_(stream, new NbtAccounter(0x2000000));

            if (!nbt.m_128425_("size", Tag.TAG_LIST)) {
                LOGGER.warn("\u7ed3\u6784\u6587\u4ef6\u683c\u5f0f\u4e0d\u6b63\u786e: {}", fileName);
                return null;
            }

            ListTag size = nbt.m_128437_("size", Tag.TAG_INT);

            return new Vec3i(
                    size.m_128763_(0),
                    size.m_128763_(1),
                    size.m_128763_(2)
            );

        } catch (IOException e) {
            LOGGER.error("\u8bfb\u53d6\u7ed3\u6784\u6587\u4ef6\u5931\u8d25: {}", fileName, e);
            return null;
        }
    }

    /**
     * Loads the template from schematics/<name>.nbt, places it at placePos with the given
     * rotation, then spawns the entities stored under EntityData. Only a ServerLevel is accepted.
     * An invalid name or an IOException gives false, and exceptions of other types are not caught
     * here and reach the caller.
     */
    public static boolean loadAndPlaceStructure(Level level, String fileName, BlockPos origin, BlockPos placePos, Rotation rotation, ListTag entitiesList) {
        if (!(level instanceof ServerLevel serverLevel)) {
            LOGGER.error("\u6b64\u529f\u80fd\u53ea\u80fd\u5728\u670d\u52a1\u7aef\u6267\u884c");
            return false;
        }

        if (!fileName.endsWith(".nbt")) {
            fileName += ".nbt";
        }
        StructureTemplate template = new StructureTemplate();

        Path dir = FMLPaths.GAMEDIR.get().resolve("schematics");
        Path file = resolveInDir(dir, fileName);
        if (file == null) {
            LOGGER.warn("Invalid structure file name: {}", fileName);
            return false;
        }
        try (DataInputStream stream = new DataInputStream(new BufferedInputStream(new GZIPInputStream(Files.newInputStream(file, StandardOpenOption.READ))))) {
            CompoundTag nbt = NbtIo.m_128934_(stream, new NbtAccounter(0x2000000));
            // The template is filled from the file through the level's block registry lookup
            // before anything is placed.
            template.m_246595_(level.m_246945_(Registries.f_256747_), nbt);

            StructurePlaceSettings settings = new StructurePlaceSettings();
            settings.m_74379_(rotation);

            // Flag 2: send the block updates to clients
            template.m_230328_(serverLevel, placePos, placePos, settings, serverLevel.m_213780_(), 2);
            // Entities are spawned after the blocks, from the file's EntityData. Their offsets run
            // from the box's minimum corner, so they turn about the world point that corner went to:
            // the corner of block (0,0,0)'s place (placePos) on the side the turn took it.
            Vec3 corner = PosUtils.rotateBlockPos(new Vec3(-0.5, 0, -0.5), rotation).m_82520_(placePos.m_123341_() + 0.5, placePos.m_123342_(), placePos.m_123343_() + 0.5);
            // With a rotation that leaves (-0.5, 0, -0.5) unchanged, corner is exactly placePos,
            // since each of x and z becomes x - 0.5 + 0.5.
            EntityDataUtils.spawnEntities(serverLevel, BlockPos.m_274561_(corner.f_82479_, corner.f_82480_, corner.f_82481_), rotation, nbt.m_128437_("EntityData", Tag.TAG_COMPOUND));
            LOGGER.info("\u7ed3\u6784\u5df2\u52a0\u8f7d\u5e76\u653e\u7f6e: {} at {}", fileName, placePos);
            return true;
        } catch (IOException e) {
            LOGGER.warn("\u7ed3\u6784\u52a0\u8f7d\u5931\u8d25", e);
        }
        return false;
    }
}
