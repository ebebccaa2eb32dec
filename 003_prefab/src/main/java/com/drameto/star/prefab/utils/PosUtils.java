/*
 * Rotates a structure-relative offset about the vertical axis through the origin and leaves y
 * alone. The same three swaps are written for block, integer and floating-point vectors, so the
 * block preview and the entity spawning in this document use one mapping.
 */
package com.drameto.star.prefab.utils;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.phys.Vec3;

public class PosUtils {
    /**
     * 根据方块旋转方式调整方块坐标
     *
     * @param pos     方块的相对坐标
     * @param rotation 方块的旋转方式
     * @return 旋转后的坐标
     */
    public static BlockPos rotateBlockPos(BlockPos pos, Rotation rotation) {
        int x = pos.m_123341_();
        int y = pos.m_123342_();
        int z = pos.m_123343_();
    
        // For x=1, z=2: CLOCKWISE_90 gives (-2, y, 1), CLOCKWISE_180 gives (-1, y, -2) and
        // COUNTERCLOCKWISE_90 gives (2, y, -1); applying CLOCKWISE_90 twice equals CLOCKWISE_180.
        return switch (rotation) {
            case CLOCKWISE_90 -> new BlockPos(-z, y, x); // 顺时针 90°
            case CLOCKWISE_180 -> new BlockPos(-x, y, -z); // 顺时针 180°
            case COUNTERCLOCKWISE_90 -> new BlockPos(z, y, -x); // 逆时针 90°
            // Any other value, including NONE, returns the same instance unchanged rather than a
            // copy.
            default -> pos; // 不旋转
        };
    }
    
    // Vec3i 类型的重载
    public static Vec3i rotateBlockPos(Vec3i pos, Rotation rotation) {
        int x = pos.m_123341_();
        int y = pos.m_123342_();
        int z = pos.m_123343_();
    
        return switch (rotation) {
            case CLOCKWISE_90 -> new Vec3i(-z, y, x); // 顺时针 90°
            case CLOCKWISE_180 -> new Vec3i(-x, y, -z); // 顺时针 180°
            case COUNTERCLOCKWISE_90 -> new Vec3i(z, y, -x); // 逆时针 90°
            default -> pos; // 不旋转
        };
    }
    
    // Vec3 类型（浮点数）的重载
    public static Vec3 rotateBlockPos(Vec3 pos, Rotation rotation) {
        double x = pos.m_7096_();
        double y = pos.m_7098_();
        double z = pos.m_7094_();
    
        return switch (rotation) {
            case CLOCKWISE_90 -> new Vec3(-z, y, x); // 顺时针 90°
            case CLOCKWISE_180 -> new Vec3(-x, y, -z); // 顺时针 180°
            case COUNTERCLOCKWISE_90 -> new Vec3(z, y, -x); // 逆时针 90°
            default -> pos; // 不旋转
        };
    }
}
