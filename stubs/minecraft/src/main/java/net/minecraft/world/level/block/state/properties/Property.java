// Stand-in for Minecraft's block state Property.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

/**
 * Compared by identity here; the game compares properties by name and value class.
 */
public abstract class Property<T extends Comparable<T>> {
    private final String name;
    private final Class<T> type;

    protected Property(String name, Class<T> type) {
        this.name = name;
        this.type = type;
    }

    /** getName */
    public String m_61708_() {
        return name;
    }

    /** getPossibleValues */
    public abstract List<T> m_6908_();

    /** getName of a value */
    public String m_6940_(T value) {
        return value.toString().toLowerCase();
    }

    /** getValue by name */
    public java.util.Optional<T> m_6215_(String name) {
        return m_6908_().stream().filter(v -> m_6940_(v).equals(name)).findFirst();
    }

    public String toString() {
        return name;
    }
}
