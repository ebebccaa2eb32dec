// Stand-in for Mojang's DataFixerUpper Codec: encode to and parse from a DynamicOps value.
package com.mojang.serialization;

public interface Codec<A> {
    <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input);

    <T> DataResult<A> parse(DynamicOps<T> ops, T input);
}
