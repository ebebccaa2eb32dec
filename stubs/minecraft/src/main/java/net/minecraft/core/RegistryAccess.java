// Stand-in for Minecraft's RegistryAccess: only named in signatures.
package net.minecraft.core;

public interface RegistryAccess {
}
