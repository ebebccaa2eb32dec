/*
 * Client screen for StructureBrowserMenu: a searchable, scrollable list of names on the left and a
 * 150-pixel 3D preview on the right. Clicks select one name or toggle many, depending on the
 * menu's mode. Each selection change rebuilds the preview through
 * RenderBlocksGuiUtils.buildGuiCache, then renderGuiPreview draws it each frame with the rotation,
 * zoom and pan kept here. Confirm sends the selected names through ModPacketHandler. List geometry
 * is recomputed in each handler from the same constants, so layout changes must be repeated in all
 * of them.
 */
package com.drameto.star.nsprefab.gui.structurebrowser;

import com.drameto.star.nsprefab.network.ModPacketHandler;
import com.drameto.star.nsprefab.utils.I18n;
import com.drameto.star.nsprefab.utils.RenderBlocksGuiUtils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

import org.jetbrains.annotations.NotNull;
import org.lwjgl.glfw.GLFW;

public class StructureBrowserScreen extends AbstractContainerScreen<StructureBrowserMenu> {

    private static final String ITEM = "item";

    private static final ResourceLocation TEXTURE =
            ResourceLocation.parse("textures/gui/demo_background.png");

    private static final int LIST_W = 160;
    private static final int LIST_H = 140;
    private static final int ITEM_H = 18;
    private static final int SEARCH_H = 14;
    private static final int SCROLL_W = 6;

    /**
     * Insertion-ordered, so in multi-select mode its first element is the earliest pick still
     * selected. That element becomes the preview when the current one is deselected.
     */
    private Set<String> selectedNames = new LinkedHashSet<>();
    /**
     * Name shown in the preview. When it is null, nothing is previewed, and in single-select mode
     * confirm stays disabled.
     */
    private String selectedName = null;
    private boolean preSelectionApplied = false;

    private Button confirmButton;
    private EditBox searchBox;
    /**
     * Pixel offset of the list's content, not a row index.
     */
    private int scrollOffset = 0;

    private boolean scrollbarDragging = false;

    /**
     * Query seen last time, used to detect a change and reset the scroll.
     */
    private String lastQuery = "";

    /**
     * Default view: 30 degrees of pitch, 45 of yaw, no zoom and no pan. A click on a list entry
     * restores these values.
     */
    private float previewRotX = 30f;
    private float previewRotY = 45f;
    private float previewScale = 1.0f;
    private float previewOffX = 0;
    private float previewOffY = 0;

    public StructureBrowserScreen(StructureBrowserMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        this.f_97726_ = 380;
        this.f_97727_ = 200;
    }

    /**
     * Runs every frame from render as well as from the input handlers, so a scroll reset caused by
     * typing takes effect on the next frame. Matching ignores case.
     */
    private List<String> filteredNames() {
        String q = searchBox == null ? "" : searchBox.m_94155_().toLowerCase();
        // a changed query starts the list from the top again
        if (!q.equals(lastQuery)) {
            lastQuery = q;
            scrollOffset = 0;
        }
        return q.isEmpty() ? f_97732_.getStructureNames() :
                f_97732_.getStructureNames().stream()
                        .filter(n -> n.toLowerCase().contains(q))
                        .collect(Collectors.toList());
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Centers the 380 by 200 panel set in the constructor.
        this.f_97735_ = (this.f_96543_ - this.f_97726_) / 2;
        this.f_97736_ = (this.f_96544_ - this.f_97727_) / 2;
        this.scrollOffset = 0;

        searchBox = new EditBox(this.f_96547_, f_97735_ + 10, f_97736_ + 20, LIST_W, SEARCH_H, Component.m_237119_());
        // Caps the query at 64 characters.
        searchBox.m_94199_(64);
        searchBox.m_257771_(I18n.get("gui", "structure_browser.search_hint"));
        m_142416_(searchBox);

        confirmButton = m_142416_(
                Button.m_253074_(CommonComponents.f_130655_, btn -> onConfirm())
                        .m_252987_(f_97735_ + f_97726_ / 2 - 40, f_97736_ + f_97727_ - 25, 80, 20)
                        .m_253136_()
        );

        // Pre-selection only marks entries in multi-select mode, and only at the first init: a
        // resize runs init again and keeps what the user changed since. Single-select starts with
        // nothing chosen and the confirm button disabled.
        if (!f_97732_.isSingleSelect() && !preSelectionApplied) {
            preSelectionApplied = true;
            selectedNames.addAll(f_97732_.getPreSelectedNames());
            if (!selectedNames.isEmpty()) {
                selectedName = selectedNames.iterator().next();
                RenderBlocksGuiUtils.buildGuiCache(this.f_96541_, selectedName);
            }
        }

        // Also restores the enabled state after a resize, since init rebuilds the button as
        // enabled.
        confirmButton.f_93623_ = f_97732_.isSingleSelect() ? selectedName != null : !selectedNames.isEmpty();
    }

    private void onConfirm() {
        // Sends a copy of the selection, so later changes to the set cannot reach the packet.
        ModPacketHandler.sendSelectStructures(new ArrayList<>(selectedNames));
        m_7379_();
    }

    @Override
    public void m_88315_(@NotNull GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        renderList(graphics, mouseX, mouseY);
        // The preview box starts 210 pixels into the panel, matching the dark area drawn in the
        // background.
        if (selectedName != null) {
            int px = f_97735_ + 210;
            RenderBlocksGuiUtils.renderGuiPreview(
                    px, f_97736_ + 20, 150, 150,
                    previewRotX, previewRotY, previewScale,
                    previewOffX, previewOffY
            );
        }
    }

    /**
     * Layout: the list starts at ly = top + 36. It is 124 pixels high and 153 wide, leaving 7
     * pixels of the 160 for the scrollbar, so about 6.9 rows of 18 pixels are visible.
     */
    private void renderList(GuiGraphics graphics, int mouseX, int mouseY) {
        int lx = f_97735_ + 10;
        int ly = f_97736_ + 20 + SEARCH_H + 2;
        int listH = LIST_H - SEARCH_H - 2;
        int itemW = LIST_W - 7;

        List<String> names = filteredNames();

        // Clips partly visible rows to the list box until the matching call below.
        graphics.m_280588_(lx, ly, lx + itemW, ly + listH);
        for (int i = 0; i < names.size(); i++) {
            int iy = ly + i * ITEM_H - scrollOffset;
            // Rows wholly above or below the box are skipped; rows cut by its edge are drawn and
            // clipped.
            if (iy + ITEM_H <= ly || iy >= ly + listH) continue;

            boolean sel = f_97732_.isSingleSelect() ?
                    names.get(i).equals(selectedName) :
                    selectedNames.contains(names.get(i));
            boolean hov = mouseX >= lx && mouseX < lx + itemW &&
                    mouseY >= iy && mouseY < iy + ITEM_H;

            // A selected row takes its highlight over the hover one.
            if (sel) graphics.m_280509_(lx, iy, lx + itemW, iy + ITEM_H, 0x80AAAAFF);
            else if (hov) graphics.m_280509_(lx, iy, lx + itemW, iy + ITEM_H, 0x40FFFFFF);

            // Names are shown through I18n's "item" category, not as raw text.
            graphics.m_280056_(this.f_96547_, I18n.get(ITEM, names.get(i)).getString(),
                    lx + 4, iy + 4, 0xFFFFFF, false);
        }
        graphics.m_280618_();

        int totalH = names.size() * ITEM_H;
        if (totalH > listH) {
            int sx = lx + itemW + 1;
            graphics.m_280509_(sx, ly, sx + SCROLL_W, ly + listH, 0x40FFFFFF);

            // The thumb is proportional to the visible share, with a floor of 10 pixels. For 20
            // names, totalH is 360, thumbH is 124*124/360 = 42 and maxScroll is 236, so a
            // scrollOffset of 118 places the thumb 118*82/236 = 41 pixels down.
            int thumbH = Math.max(10, listH * listH / totalH);
            int maxScroll = totalH - listH;
            // The product is taken in long so it cannot overflow an int.
            int thumbY = ly + (int) ((long) scrollOffset * (listH - thumbH) / maxScroll);
            graphics.m_280509_(sx, thumbY, sx + SCROLL_W, thumbY + thumbH, 0xCCFFFFFF);
        }
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        int lx = f_97735_ + 10;
        int ly = f_97736_ + 20 + SEARCH_H + 2;
        int listH = LIST_H - SEARCH_H - 2;
        int itemW = LIST_W - 7;

        if (mouseX >= lx && mouseX < lx + itemW && mouseY >= ly && mouseY < ly + listH) {
            // Maps the cursor to a row index including the scroll. For example, 40 pixels into the
            // list with scrollOffset 18 gives (40+18)/18 = 3, the fourth filtered name.
            int idx = (int) ((mouseY - ly + scrollOffset) / ITEM_H);
            List<String> names = filteredNames();
            if (idx >= 0 && idx < names.size()) {
                String name = names.get(idx);
                if (f_97732_.isSingleSelect()) {
                    // Single-select replaces the whole set with one name, so confirm always sends
                    // exactly one entry in this mode.
                    selectedNames = Set.of(name);
                    selectedName = name;
                    confirmButton.f_93623_ = true;
                } else {
                    if (selectedNames.contains(name)) {
                        selectedNames.remove(name);
                        // Deselecting the previewed name falls back to the earliest remaining
                        // pick, or clears the preview.
                        selectedName = selectedNames.isEmpty() ? null : selectedNames.iterator().next();
                    } else {
                        selectedNames.add(name);
                        selectedName = name;
                    }
                    confirmButton.f_93623_ = !selectedNames.isEmpty();
                }
                previewRotX = 30f; previewRotY = 45f; previewScale = 1.0f;
                previewOffX = 0; previewOffY = 0;
                // When the last pick was just removed, the cache is built for the clicked name,
                // but the preview stays hidden because selectedName is null.
                RenderBlocksGuiUtils.buildGuiCache(this.f_96541_,
                        selectedName != null ? selectedName : name);
                return true;
            }
        }

        int sx = lx + itemW + 1;
        if (mouseX >= sx && mouseX < sx + SCROLL_W && mouseY >= ly && mouseY < ly + listH) {
            // Dragging starts on the track click and ends in the release handler.
            scrollbarDragging = true;
            updateScrollFromMouse(mouseY);
            return true;
        }

        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (scrollbarDragging) {
            updateScrollFromMouse(mouseY);
            return true;
        }

        int px = f_97735_ + 210;
        int py = f_97736_ + 20;

        // left button rotates the preview
        if (button == 0 &&
                mouseX >= px && mouseX < px + 150 &&
                mouseY >= py && mouseY < py + 150) {
            // Divided by the scale, so the view turns slower when zoomed in. Pitch is clamped to
            // -90..90 and yaw is left unbounded.
            previewRotY += dragX / previewScale;
            previewRotX = (float) Math.max(-90, Math.min(90,
                    previewRotX + dragY / previewScale));
            return true;
        }

        // right button pans the preview
        if (button == 1 &&
                mouseX >= px && mouseX < px + 150 &&
                mouseY >= py && mouseY < py + 150) {
            previewOffX += dragX; previewOffY += dragY;
            return true;
        }

        return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // While the search box takes typing, every key but Escape stays with it, so letters such as
        // the inventory key do not close the browser.
        return searchBox.m_7933_(keyCode, scanCode, modifiers) || (keyCode != GLFW.GLFW_KEY_ESCAPE && searchBox.m_94204_())
                || super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        scrollbarDragging = false;
        return super.m_6348_(mouseX, mouseY, button);
    }

    /**
     * Centers the thumb on the cursor; this is the inverse of the mapping in renderList. With the
     * 20-name example, a cursor 62 pixels into the list gives (62-21)*236/82 = 118. Lists that fit
     * in the box do not scroll.
     */
    private void updateScrollFromMouse(double mouseY) {
        int ly = f_97736_ + 20 + SEARCH_H + 2;
        int listH = LIST_H - SEARCH_H - 2;
        int totalH = filteredNames().size() * ITEM_H;
        if (totalH <= listH) return;
        int thumbH = Math.max(10, listH * listH / totalH);
        int maxScroll = totalH - listH;
        scrollOffset = (int) Math.max(0, Math.min(maxScroll,
                (mouseY - ly - thumbH / 2.0) * maxScroll / (listH - thumbH)));
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        int px = f_97735_ + 210;
        int py = f_97736_ + 20;

        if (mouseX >= px && mouseX < px + 150 && mouseY >= py && mouseY < py + 150) {
            // Each wheel step zooms by 10% in or out, kept between 0.1 and 10.
            previewScale = (float) Math.max(0.1, Math.min(10.0,
                    previewScale * (delta > 0 ? 1.1 : 0.9)));
            return true;
        }

        int lx = f_97735_ + 10;
        int ly = f_97736_ + 20 + SEARCH_H + 2;
        int listH = LIST_H - SEARCH_H - 2;
        // Uses the full LIST_W, so the wheel also works over the scrollbar.
        if (mouseX >= lx && mouseX < lx + LIST_W &&
                mouseY >= ly && mouseY < ly + listH) {
            int totalH = filteredNames().size() * ITEM_H;
            int maxScroll = Math.max(0, totalH - listH);
            // One wheel step moves one row. The clamp to maxScroll, which is at least 0, keeps
            // short lists at the top.
            scrollOffset = (int) Math.max(0,
                    Math.min(maxScroll, scrollOffset - delta * ITEM_H));
            return true;
        }

        return super.m_6050_(mouseX, mouseY, delta);
    }

    @Override
    protected void m_7286_(@NotNull GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        // nine-sliced background with a 4 pixel border
        graphics.m_280260_(TEXTURE, f_97735_, f_97736_, f_97726_, f_97727_, 4, 248, 166, 0, 0);
        // Dark backing for the preview: 150 pixels wide, from 20 pixels below the panel top down
        // to 30 pixels above its bottom.
        graphics.m_280509_(f_97735_ + 210, f_97736_ + 20,
                f_97735_ + 360, f_97736_ + f_97727_ - 30, 0xFF111111);
    }

    @Override
    protected void m_280003_(@NotNull GuiGraphics graphics, int mouseX, int mouseY) {
        // Title at y 6 in panel coordinates.
        graphics.m_280614_(this.f_96547_, this.f_96539_, this.f_97728_, 6, 0x404040, false);
    }

}
