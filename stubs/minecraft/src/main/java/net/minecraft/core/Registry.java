// Stand-in for Minecraft's Registry type, used only as a key's type here.
package net.minecraft.core;

public interface Registry<T> {
}
