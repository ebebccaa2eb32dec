// Stand-in for Minecraft's StructureTemplate: the blocks of a box, saved as size, palette and
// blocks, and placed again with a rotation about the settings' pivot. Entities are not kept.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.Vec3i;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.IntTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;

public class StructureTemplate {
    private record BlockInfo(BlockPos pos, BlockState state) {
    }

    private final List<BlockInfo> blocks = new ArrayList<>();
    private Vec3i size = Vec3i.f_123288_;

    /** fillFromWorld: every block of the box but the ignored one, air included */
    public void m_163802_(Level level, BlockPos origin, Vec3i size, boolean withEntities, Block toIgnore) {
        blocks.clear();
        this.size = size;
        // The withEntities flag is ignored and no block entity data is read; the game stores both.
        for (BlockPos p : BlockPos.m_121940_(origin, origin.m_121955_(size).m_7918_(-1, -1, -1))) {
            BlockState state = level.m_8055_(p);
            if (toIgnore == null || !state.m_60713_(toIgnore)) blocks.add(new BlockInfo(p.m_121996_(origin), state));
        }
    }

    /** getSize */
    public Vec3i m_163801_() {
        return size;
    }

    private static ListTag ints(int... values) {
        ListTag list = new ListTag();
        for (int v : values) list.add(IntTag.m_128679_(v));
        return list;
    }

    /** save */
    public CompoundTag m_74618_(CompoundTag tag) {
        List<BlockState> palette = new ArrayList<>();
        ListTag blockList = new ListTag();
        for (BlockInfo b : blocks) {
            if (!palette.contains(b.state)) palette.add(b.state);
            CompoundTag t = new CompoundTag();
            t.m_128365_("pos", ints(b.pos.m_123341_(), b.pos.m_123342_(), b.pos.m_123343_()));
            t.m_128405_("state", palette.indexOf(b.state));
            blockList.add(t);
        }
        ListTag paletteList = new ListTag();
        for (BlockState s : palette) paletteList.add(NbtUtils.m_129202_(s));
        tag.m_128365_("size", ints(size.m_123341_(), size.m_123342_(), size.m_123343_()));
        tag.m_128365_("palette", paletteList);
        tag.m_128365_("blocks", blockList);
        // A fixed number here; the game writes its own current data version.
        tag.m_128405_("DataVersion", 3465);
        return tag;
    }

    /** load */
    public void m_246595_(HolderGetter<Block> blockGetter, CompoundTag tag) {
        blocks.clear();
        ListTag s = tag.m_128437_("size", 3);
        size = new Vec3i(s.m_128763_(0), s.m_128763_(1), s.m_128763_(2));
        ListTag paletteList = tag.m_128437_("palette", 10);
        List<BlockState> palette = new ArrayList<>();
        for (int i = 0; i < paletteList.size(); i++) palette.add(NbtUtils.m_247651_(blockGetter, paletteList.m_128728_(i)));
        ListTag blockList = tag.m_128437_("blocks", 10);
        for (int i = 0; i < blockList.size(); i++) {
            CompoundTag b = blockList.m_128728_(i);
            ListTag p = b.m_128437_("pos", 3);
            int state = b.m_128451_("state");
            // An out-of-range index drops the block here; the game substitutes air.
            if (state >= 0 && state < palette.size())
                blocks.add(new BlockInfo(new BlockPos(p.m_128763_(0), p.m_128763_(1), p.m_128763_(2)), palette.get(state)));
        }
    }

    /** transform: a template position turned about the pivot */
    public static BlockPos m_74593_(BlockPos pos, Rotation rotation, BlockPos pivot) {
        int x = pos.m_123341_(), y = pos.m_123342_(), z = pos.m_123343_();
        int px = pivot.m_123341_(), pz = pivot.m_123343_();
        return switch (rotation) {
            case CLOCKWISE_90 -> new BlockPos(px + pz - z, y, pz - px + x);
            case CLOCKWISE_180 -> new BlockPos(px + px - x, y, pz + pz - z);
            case COUNTERCLOCKWISE_90 -> new BlockPos(px - pz + z, y, px + pz - x);
            default -> pos;
        };
    }

    /** placeInWorld: each block at pos + its turned position, its state turned too */
    public boolean m_230328_(ServerLevel level, BlockPos pos, BlockPos pivot, StructurePlaceSettings settings, RandomSource random, int flags) {
        if (blocks.isEmpty()) return false;
        for (BlockInfo b : blocks) {
            BlockPos at = m_74593_(b.pos, settings.m_74404_(), settings.m_74407_()).m_121955_(pos);
            // Each block is set directly with its turned state; the game also runs the settings'
            // processors, clips to their box and restores block entities and fluids.
            level.m_7731_(at, b.state.rotate(level, at, settings.m_74404_()), flags);
        }
        return true;
    }
}
