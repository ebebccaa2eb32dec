// Stand-in for Minecraft's StringRepresentable: enums stored by their serialized name.
package net.minecraft.util;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.function.Supplier;

public interface StringRepresentable {
    String m_7912_();

    /** fromEnum: a codec that writes the serialized name and reads it back. */
    static <E extends Enum<E> & StringRepresentable> Codec<E> m_216439_(Supplier<E[]> values) {
        return new Codec<>() {
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, E input) {
                return DataResult.success(ops.createString(input.m_7912_()));
            }

            public <T> DataResult<E> parse(DynamicOps<T> ops, T input) {
                return ops.getStringValue(input).flatMap(name -> {
                    for (E e : values.get()) if (e.m_7912_().equals(name)) return DataResult.success(e);
                    return DataResult.error("Unknown element name: " + name);
                });
            }
        };
    }
}
