// Stand-in for Minecraft's Holder: a registry entry and its value.
package net.minecraft.core;

import java.util.function.Supplier;

public interface Holder<T> extends Supplier<T> {
    /** value */
    default T m_203334_() {
        return get();
    }

    class Reference<T> implements Holder<T> {
        private final Supplier<T> value;

        public Reference(Supplier<T> value) {
            this.value = value;
        }

        public T get() {
            return value.get();
        }
    }
}
