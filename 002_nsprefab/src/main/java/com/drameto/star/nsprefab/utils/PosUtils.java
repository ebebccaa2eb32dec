/*
 * Integer and vector math for placing and turning structures on the horizontal plane. Rotations
 * keep y and turn x and z by quarter turns: rotateBlockPos turns about the origin for BlockPos,
 * Vec3i and Vec3, and transformStructurePos turns about a pivot. getStructureCenterPivot gives a
 * pivot at the horizontal middle of a size, and getStructurePlacePos offsets a center by that
 * pivot.
 */
package com.drameto.star.nsprefab.utils;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.phys.Vec3;

public class PosUtils {
    public static BlockPos getStructureCenterPivot(Vec3i size) {
        // Integer division floors, so size (5, 3, 4) gives (2, 0, 2); for an even width the pivot
        // sits on the higher of the two middle cells.
        return new BlockPos(size.m_123341_() / 2, 0, size.m_123343_() / 2);
    }

    public static BlockPos getStructurePlacePos(BlockPos center, Vec3i size, Rotation rotation) {
        BlockPos pivot = getStructureCenterPivot(size);
        return center.m_121996_(pivot);
    }

    /**
     * Makes the same quarter turns as rotateBlockPos, but about pivot: an offset (dx, dz) from the
     * pivot becomes (-dz, dx) clockwise and (dz, -dx) counterclockwise. With pivot x 2 and z 1,
     * pos x 3 and z 1 under CLOCKWISE_90 gives x 2+1-1 = 2 and z 1-2+3 = 2.
     */
    public static BlockPos transformStructurePos(BlockPos pos, Rotation rotation, BlockPos pivot) {
        int x = pos.m_123341_();
        int y = pos.m_123342_();
        int z = pos.m_123343_();
        
        int pivotX = pivot.m_123341_();
        int pivotZ = pivot.m_123343_();
        
        return switch (rotation) {
            case CLOCKWISE_90 -> 
                // 绕中心点顺时针旋转90度
                new BlockPos(
                    pivotX + pivotZ - z,
                    y,
                    pivotZ - pivotX + x
                );
            case CLOCKWISE_180 ->
                // 绕中心点旋转180度
                new BlockPos(
                    pivotX + pivotX - x,
                    y,
                    pivotZ + pivotZ - z
                );
            // Undoes CLOCKWISE_90: applied to the (2, 2) from the example above, it gives x 2-1+2
            // = 3 and z 2+1-2 = 1, back to the start.
            case COUNTERCLOCKWISE_90 ->
                // 绕中心点逆时针旋转90度
                new BlockPos(
                    pivotX - pivotZ + z,
                    y,
                    pivotX + pivotZ - x
                );
            // NONE, like any value not matched above, returns the same pos instance unchanged.
            default -> pos;
        };
    }

    /**
     * Turns about the origin: (1, y, 2) becomes (-2, y, 1) clockwise, (-1, y, -2) for 180 and (2,
     * y, -1) counterclockwise.
     */
    public static BlockPos rotateBlockPos(BlockPos pos, Rotation rotation) {
        int x = pos.m_123341_();
        int y = pos.m_123342_();
        int z = pos.m_123343_();
        return switch (rotation) {
            case CLOCKWISE_90 -> new BlockPos(-z, y, x); // -z, x
            case CLOCKWISE_180 -> new BlockPos(-x, y, -z);
            case COUNTERCLOCKWISE_90 -> new BlockPos(z, y, -x); // z, -x
            default -> pos;
        };
    }

    /**
     * Same mapping for Vec3i, so a rotated size can come out with negative components: (5, 3, 4)
     * turned clockwise gives (-4, 3, 5).
     */
    public static Vec3i rotateBlockPos(Vec3i pos, Rotation rotation) {
        int x = pos.m_123341_();
        int y = pos.m_123342_();
        int z = pos.m_123343_();
        return switch (rotation) {
            case CLOCKWISE_90 -> new Vec3i(-z, y, x); // -z, x
            case CLOCKWISE_180 -> new Vec3i(-x, y, -z);
            case COUNTERCLOCKWISE_90 -> new Vec3i(z, y, -x); // z, -x
            default -> pos;
        };
    }

    /**
     * The Vec3 form keeps fractional offsets, so entity positions inside a block turn exactly;
     * spawnEntities uses it.
     */
    public static Vec3 rotateBlockPos(Vec3 pos, Rotation rotation) {
        double x = pos.m_7096_();
        double y = pos.m_7098_();
        double z = pos.m_7094_();
        return switch (rotation) {
            case CLOCKWISE_90 -> new Vec3(-z, y, x); // (x, z) -> (-z, x)
            case CLOCKWISE_180 -> new Vec3(-x, y, -z); // (x, z) -> (-x, -z)
            case COUNTERCLOCKWISE_90 -> new Vec3(z, y, -x); // (x, z) -> (z, -x)
            default -> pos;
        };
    }
}
