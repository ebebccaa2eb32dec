// Stand-in for Minecraft's StructurePlaceSettings: the rotation and its pivot.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Rotation;

public class StructurePlaceSettings {
    private Rotation rotation = Rotation.NONE;
    private BlockPos pivot = BlockPos.f_121853_;

    /** setRotation */
    public StructurePlaceSettings m_74379_(Rotation r) {
        rotation = r;
        return this;
    }

    /** getRotation */
    public Rotation m_74404_() {
        return rotation;
    }

    /** setRotationPivot */
    public StructurePlaceSettings m_74385_(BlockPos p) {
        pivot = p;
        return this;
    }

    /** getRotationPivot */
    public BlockPos m_74407_() {
        return pivot;
    }
}
