// Stand-in for Minecraft's Direction.
package net.minecraft.core;

import net.minecraft.util.StringRepresentable;

public enum Direction implements StringRepresentable {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    private final int dx, dy, dz;

    Direction(int dx, int dy, int dz) {
        this.dx = dx;
        this.dy = dy;
        this.dz = dz;
    }

    public int m_122429_() {
        return dx;
    }

    public int m_122430_() {
        return dy;
    }

    public int m_122431_() {
        return dz;
    }

    /** fromYRot: 0 is south, 90 west, 180 north, 270 east */
    public static Direction m_122364_(double yRot) {
        int i = Math.floorMod((int) Math.floor(yRot / 90.0 + 0.5), 4);
        return new Direction[]{SOUTH, WEST, NORTH, EAST}[i];
    }

    /** getOpposite */
    public Direction m_122424_() {
        return values()[ordinal() ^ 1];
    }

    /** getClockWise around Y */
    public Direction m_122427_() {
        return switch (this) {
            case NORTH -> EAST;
            case EAST -> SOUTH;
            case SOUTH -> WEST;
            case WEST -> NORTH;
            // Up and down come back unchanged in this stub, unlike Minecraft, which throws
            // IllegalStateException for them.
            default -> this;
        };
    }

    public String m_7912_() {
        return name().toLowerCase();
    }
}
