/*
 * Opening this item lists every saved schematic in the browser screen; the selection is never
 * acted on.
 */
package com.drameto.star.nsprefab.item;

import com.drameto.star.nsprefab.gui.GuiUtils;
import com.drameto.star.nsprefab.utils.StructureUtils;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

/**
 * Opens the structure browser on every saved schematic, to look through them; the choice is not
 * acted on.
 */
public class StructureBrowserItem extends Item {
    public StructureBrowserItem() {
        super(new Item.Properties().m_41487_(1));
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, @NotNull InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // On the side where f_46443_ is set, the use passes without opening anything. The
        // ServerPlayer cast below relies on this check.
        if (level.f_46443_) return InteractionResultHolder.m_19098_(stack);
        // The names are read fresh on each use, so newly saved schematics appear without a
        // restart.
        GuiUtils.openStructureBrowserUI((ServerPlayer) player, StructureUtils.schematicNames());
        return InteractionResultHolder.m_19090_(stack);
    }
}
