// Stand-in for Minecraft's InteractionResultHolder.
package net.minecraft.world;

/**
 * No getter for the held object, unlike Minecraft's getObject.
 */
public class InteractionResultHolder<T> {
    private final InteractionResult result;
    private final T object;

    public InteractionResultHolder(InteractionResult result, T object) {
        this.result = result;
        this.object = object;
    }

    public InteractionResult m_19089_() {
        return result;
    }

    public static <T> InteractionResultHolder<T> m_19090_(T o) {
        return new InteractionResultHolder<>(InteractionResult.SUCCESS, o);
    }

    public static <T> InteractionResultHolder<T> m_19098_(T o) {
        return new InteractionResultHolder<>(InteractionResult.PASS, o);
    }

    public static <T> InteractionResultHolder<T> m_19100_(T o) {
        return new InteractionResultHolder<>(InteractionResult.FAIL, o);
    }
}
