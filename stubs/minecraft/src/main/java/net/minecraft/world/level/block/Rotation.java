// Stand-in for Minecraft's Rotation.
package net.minecraft.world.level.block;

import com.mojang.serialization.Codec;

import net.minecraft.core.Direction;
import net.minecraft.util.StringRepresentable;

public enum Rotation implements StringRepresentable {
    NONE("none"), CLOCKWISE_90("clockwise_90"), CLOCKWISE_180("180"), COUNTERCLOCKWISE_90("counterclockwise_90");

    /** CODEC */
    public static final Codec<Rotation> f_221983_ = StringRepresentable.m_216439_(Rotation::values);
    private final String id;

    Rotation(String id) {
        this.id = id;
    }

    public String m_7912_() {
        return id;
    }

    /** getRotated: combine two rotations */
    public Rotation m_55952_(Rotation other) {
        return values()[(ordinal() + other.ordinal()) % 4];
    }

    /** rotate a direction around Y */
    public Direction m_55954_(Direction d) {
        // Minecraft returns UP and DOWN unchanged; this stub applies m_122427_ to any direction,
        // once per clockwise quarter turn.
        for (int i = 0; i < ordinal(); i++) d = d.m_122427_();
        return d;
    }
}
