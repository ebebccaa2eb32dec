// Stand-in for Minecraft's StateHolder: an owner with one value per property.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.level.block.state.properties.Property;

public abstract class StateHolder<O, S> {
    protected final O f_61112_;
    final Map<Property<?>, Comparable<?>> values;
    Map<Map<Property<?>, Comparable<?>>, S> table;

    protected StateHolder(O owner, Map<Property<?>, Comparable<?>> values) {
        this.f_61112_ = owner;
        this.values = values;
    }

    /** getValue */
    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T m_61143_(Property<T> p) {
        Comparable<?> v = values.get(p);
        if (v == null) throw new IllegalArgumentException("Cannot get property " + p + " as it does not exist in " + f_61112_);
        return (T) v;
    }

    /** setValue */
    public <T extends Comparable<T>, V extends T> S m_61124_(Property<T> p, V value) {
        if (!values.containsKey(p)) throw new IllegalArgumentException("Cannot set property " + p + " as it does not exist in " + f_61112_);
        if (!p.m_6908_().contains(value)) throw new IllegalArgumentException("Cannot set property " + p + " to " + value + " on " + f_61112_);
        Map<Property<?>, Comparable<?>> m = new LinkedHashMap<>(values);
        m.put(p, value);
        return table.get(m);
    }

    /** getValues */
    public Map<Property<?>, Comparable<?>> m_61148_() {
        // Minecraft keeps these values in an immutable map; this stub hands back the map given to
        // its constructor as is, so writes through it are not blocked.
        return values;
    }

    public String toString() {
        if (values.isEmpty()) return String.valueOf(f_61112_);
        StringBuilder sb = new StringBuilder(String.valueOf(f_61112_)).append('[');
        values.forEach((p, v) -> sb.append(p.m_61708_()).append('=').append(v.toString().toLowerCase()).append(','));
        sb.setLength(sb.length() - 1);
        return sb.append(']').toString();
    }
}
