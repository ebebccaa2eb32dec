// Stand-in for Mojang's DataFixerUpper DynamicOps: only string values, which the parts encode.
package com.mojang.serialization;

public interface DynamicOps<T> {
    T createString(String value);

    DataResult<String> getStringValue(T input);
}
