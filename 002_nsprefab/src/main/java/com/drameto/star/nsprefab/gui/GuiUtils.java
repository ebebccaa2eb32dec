/*
 * Opens the mod's three server-driven screens for a given player through Forge's
 * NetworkHooks.openScreen. Each call builds a one-off MenuProvider whose title comes from I18n
 * under the "gui" category, and whose menu factory builds the server-side menu around the caller's
 * callback. The buffer writer sends the data the client needs to build its own copy of the menu.
 * Whatever a buffer writer puts in must match, in order, what the matching menu's buffer
 * constructor reads back.
 */
package com.drameto.star.nsprefab.gui;

import com.drameto.star.nsprefab.gui.structurebrowser.StructureBrowserMenu;
import com.drameto.star.nsprefab.gui.structuregenerate.StructureGenerateMenu;
import com.drameto.star.nsprefab.gui.textinput.TextInputMenu;
import com.drameto.star.nsprefab.utils.I18n;

import java.util.Collections;
import java.util.List;
import java.util.function.BiConsumer;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraftforge.network.NetworkHooks;

import org.apache.logging.log4j.util.TriConsumer;
import org.jetbrains.annotations.NotNull;

public class GuiUtils {
    /**
     * I18n category prefix shared by every title these screens use.
     */
    private static final String CATEGORY = "gui";

    /**
     * The callback is held only by the server-side TextInputMenu. The client gets just the
     * starting text through the buffer.
     */
    public static void openTextInputUI(
            ServerPlayer player,
            Component initialText,
            BiConsumer<ServerPlayer, String> onTextSubmitted
    ) {
        NetworkHooks.openScreen(
                player,
                new MenuProvider() {
                    @Override
                    public @NotNull Component m_5446_() {
                        return I18n.get(CATEGORY, "text_input.title");
                    }

                    @Override
                    public AbstractContainerMenu m_7208_(int pContainerId, @NotNull Inventory pPlayerInventory, @NotNull Player pPlayer) {
                        return new TextInputMenu(pContainerId, pPlayerInventory, initialText, onTextSubmitted);
                    }
                },
                buffer -> buffer.m_130083_(initialText)
        );
    }

    /**
     * Both the server menu and the buffer get an empty component, so the screen always starts
     * blank.
     */
    public static void openStructureGenerateUI(
            ServerPlayer player,
            TriConsumer<ServerPlayer, String, Boolean> onTextSubmitted
    ) {
        NetworkHooks.openScreen(
                player,
                new MenuProvider() {
                    @Override
                    public @NotNull Component m_5446_() {
                        return I18n.get(CATEGORY, "text_input.title");
                    }

                    @Override
                    public AbstractContainerMenu m_7208_(int pContainerId, @NotNull Inventory pPlayerInventory, @NotNull Player pPlayer) {
                        // The menu type comes from the registry entry rather than the constructor,
                        // so this must run after ModMenuTypes has been filled.
                        return new StructureGenerateMenu(
                                pContainerId, pPlayerInventory,
                                ModMenuTypes.STRUCTURE_GENERATE_MENU.get(),
                                Component.m_237119_(), onTextSubmitted
                        );
                    }
                },
                buffer -> buffer.m_130083_(Component.m_237119_())
        );
    }

    /**
     * Single-select browser with no pre-selection and no callback.
     * StructureBrowserMenu.onSubmitted does nothing when the callback is null.
     */
    public static void openStructureBrowserUI(ServerPlayer player, List<String> names) {
        openStructureBrowserUI(player, names, Collections.emptyList(), true, null);
    }

    public static void openStructureBrowserUI(
            ServerPlayer player,
            List<String> names,
            List<String> preSelected,
            boolean singleSelect,
            BiConsumer<ServerPlayer, List<String>> onSubmitted
    ) {
        NetworkHooks.openScreen(
                player,
                new MenuProvider() {
                    @Override
                    public @NotNull Component m_5446_() {
                        // The same menu serves two purposes. Single-select mode is titled as a
                        // structure browser, multi-select as a card pack.
                        return I18n.get(CATEGORY, singleSelect ? "structure_browser.title" : "card_pack.title");
                    }

                    @Override
                    public AbstractContainerMenu m_7208_(int pContainerId, @NotNull Inventory pPlayerInventory, @NotNull Player pPlayer) {
                        return new StructureBrowserMenu(pContainerId, pPlayerInventory, names, preSelected, singleSelect, onSubmitted);
                    }
                },
                buf -> {
                    // The order is both name lists, then the flag. StructureBrowserMenu's buffer
                    // constructor reads two lists and then a boolean, so both sides must change
                    // together.
                    buf.m_236828_(names, FriendlyByteBuf::m_130070_);
                    buf.m_236828_(preSelected, FriendlyByteBuf::m_130070_);
                    buf.writeBoolean(singleSelect);
                }
        );
    }
}
