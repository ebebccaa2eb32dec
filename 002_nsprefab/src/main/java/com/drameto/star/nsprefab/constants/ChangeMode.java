package com.drameto.star.nsprefab.constants;

/**
 * What Left Alt and the wheel change on a previewing spawner. The lower-case name completes its
 * text key, e.g. item.nsprefab.structure_spawner.x_axis.
 */
public enum ChangeMode {
    X_AXIS, Y_AXIS, ROTATION;

    @Override
    public String toString() {
        return name().toLowerCase();
    }
}
