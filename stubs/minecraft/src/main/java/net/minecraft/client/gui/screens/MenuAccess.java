// Stand-in for Minecraft's MenuAccess.
package net.minecraft.client.gui.screens;

import net.minecraft.world.inventory.AbstractContainerMenu;

public interface MenuAccess<T extends AbstractContainerMenu> {
    /** getMenu */
    T m_6262_();
}
