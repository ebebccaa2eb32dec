/*
 * Gives players structure spawner items built from structure files, and fills card pack items with
 * a list of names. The spawner path reads the structure size from the named file through
 * StructureUtils and bakes it into the new stack along with the filename and the destroy flag. The
 * card pack path writes the names into the tag of the player's held stack.
 */
package com.drameto.star.nsprefab.utils;

import com.drameto.star.nsprefab.NSPrefab;
import com.drameto.star.nsprefab.item.CardPackItem;
import com.drameto.star.nsprefab.item.StructureSpawnerItem;

import java.util.List;

import net.minecraft.core.Vec3i;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public class ItemUtils {
    /**
     * Shortcut that sets isDestroyBlock to false.
     */
    public static void createStructureSpawnerItem(ServerPlayer player, String filename) {
        createStructureSpawnerItem(player, filename, false);
    }

    /**
     * Gives nothing, silently, if filename is null or its size cannot be read. A spawner that does
     * not fit in the inventory is dropped by the player.
     */
    public static void createStructureSpawnerItem(ServerPlayer player, String filename, boolean isDestroyBlock) {
        if (filename == null) {
            return;
        }
        Vec3i size = StructureUtils.getSizeByNbt(filename);
        if (size == null) {
            return;
        }
        // The size is read before the stack is built, so the item carries the structure's
        // dimensions along with its filename.
        ItemStack spawner = StructureSpawnerItem.create(NSPrefab.STRUCTURE_SPAWNER.get(), filename, size, isDestroyBlock);
        if (!player.m_150109_().m_36054_(spawner)) player.m_36176_(spawner, false);
    }

    /**
     * Does nothing unless the stack from m_21205_ holds a CardPackItem. Names are stored in list
     * order as string tags under "CardPack", and an empty list stores an empty list.
     */
    public static void setCardPackItem(ServerPlayer player, List<String> names) {
        ItemStack stack = player.m_21205_();
        if (!(stack.m_41720_() instanceof CardPackItem)) {
            return;
        }
        ListTag list = new ListTag();
        names.forEach(n -> list.add(StringTag.m_129297_(n)));
        stack.m_41784_().m_128365_("CardPack", list);
    }
}
