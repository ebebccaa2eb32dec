package com.drameto.star.nsprefab.utils;

import com.mojang.blaze3d.vertex.VertexBuffer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.world.phys.AABB;

/**
 * One structure's built preview: its name, size and origin, its mesh and the box around the mesh.
 */
public class StructureCache {
    private String structureName = "";
    public Vec3i size;
    public BlockPos origin;
    public VertexBuffer meshBuffer;
    public AABB boundingBox;

    public String getStructureName() {
        return structureName;
    }

    public void setStructureName(String structureName) {
        this.structureName = structureName;
    }

    /** Forgets the structure and frees its mesh. */
    public void clear() {
        if (meshBuffer != null) meshBuffer.close();
        structureName = "";
        size = null;
        origin = null;
        meshBuffer = null;
        boundingBox = null;
    }
}
