/*
 * Container menu behind the structure browser, holding the offered names, the pre-selected names,
 * the selection mode and an optional server-side callback. On the server GuiUtils builds it with a
 * callback. On the client the buffer constructor rebuilds it from the two lists and the flag
 * GuiUtils wrote, with no callback. StructureBrowserScreen reads the lists and the mode through
 * the getters.
 */
package com.drameto.star.nsprefab.gui.structurebrowser;

import com.drameto.star.nsprefab.gui.ModMenuTypes;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.stream.Collectors;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public class StructureBrowserMenu extends AbstractContainerMenu {

    private final List<String> structureNames;
    private final List<String> preSelectedNames;
    private final boolean singleSelect;

    /**
     * Null on every client-side copy and for the short GuiUtils overload.
     */
    private final BiConsumer<ServerPlayer, List<String>> onSubmitted;

    public StructureBrowserMenu(int pContainerId, Inventory inv, FriendlyByteBuf extraData) {
        // Java evaluates the arguments left to right, which gives the order the buffer was written
        // in: names, pre-selected names, mode flag.
        this(pContainerId, inv, readNames(extraData), readNames(extraData), extraData.readBoolean(), null);
    }

    public StructureBrowserMenu(
            int pContainerId, Inventory inv,
            List<String> structureNames, List<String> preSelectedNames, boolean singleSelect,
            BiConsumer<ServerPlayer, List<String>> callback
    ) {
        super(ModMenuTypes.STRUCTURE_BROWSER_MENU.get(), pContainerId);
        this.structureNames = structureNames;
        this.preSelectedNames = preSelectedNames;
        this.singleSelect = singleSelect;
        this.onSubmitted = callback;
    }

    /**
     * Reads a count, then that many strings. The list is sized up front to that count.
     */
    private static List<String> readNames(FriendlyByteBuf buf) {
        int size = buf.m_130242_();
        List<String> list = new ArrayList<>(size);
        for (int i = 0; i < size; i++) list.add(buf.m_130277_());
        return list;
    }

    public List<String> getStructureNames() {
        // In single-select mode a pre-selection narrows what is offered, keeping structureNames'
        // order. For example, names [a,b,c] with pre-selected [c,a] give [a,c]. An empty
        // pre-selection, or multi-select mode, returns the full list unchanged.
        if (singleSelect && !preSelectedNames.isEmpty()) {
            return structureNames.stream()
                    .filter(preSelectedNames::contains)
                    .collect(Collectors.toList());
        }
        return structureNames;
    }

    public List<String> getPreSelectedNames() {
        return preSelectedNames;
    }

    public boolean isSingleSelect() {
        return singleSelect;
    }

    @Override
    public boolean m_6875_(@NotNull Player pPlayer) {
        return true;
    }

    @Override
    public @NotNull ItemStack m_7648_(@NotNull Player pPlayer, int pIndex) {
        // Returns the empty stack for every index, whatever the player or slot.
        return ItemStack.f_41583_;
    }

    public void onSubmitted(ServerPlayer player, List<String> names) {
        // A no-op when there is no callback, so it is safe to call on either side.
        if (onSubmitted != null) onSubmitted.accept(player, names);
    }
}
