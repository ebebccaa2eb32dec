/*
 * Client settings screen with two toggle buttons for the shader-compatible preview and
 * bounding-box options, plus a button that returns to the screen that opened it. Each toggle flips
 * its ClientConfig value, saves the spec at once and relabels itself from the stored value. The
 * labels are rebuilt from config on every init and every click, so they never keep their own
 * state. Rendering draws a grey description under each toggle.
 */
package com.drameto.star.nsprefab.gui;

import com.drameto.star.nsprefab.config.ClientConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.NotNull;

public class NSPrefabConfigScreen extends Screen {
    private static final Component TITLE = Component.m_237115_("gui.nsprefab.config.title");
    private static final Component SHADER_COMPATIBLE_PREVIEW = Component.m_237115_("gui.nsprefab.config.shader_compatible_structure_preview");
    private static final Component SHADER_COMPATIBLE_PREVIEW_DESC = Component.m_237115_("gui.nsprefab.config.shader_compatible_structure_preview.desc");
    private static final Component SHADER_COMPATIBLE_BOUNDING_BOX = Component.m_237115_("gui.nsprefab.config.shader_compatible_bounding_box");
    private static final Component SHADER_COMPATIBLE_BOUNDING_BOX_DESC = Component.m_237115_("gui.nsprefab.config.shader_compatible_bounding_box.desc");

    /**
     * Screen to show again when the last button is pressed.
     */
    private final Screen parent;

    public NSPrefabConfigScreen(Screen parent) {
        super(TITLE);
        this.parent = parent;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        int centerX = this.f_96543_ / 2;
        // Vertical anchor for the layout. With a height of 240, top is 65, so the buttons sit at y
        // 65, 115 and 175, and the descriptions drawn in render at y 92 and 142 fall between them.
        int top = this.f_96544_ / 2 - 55;

        this.m_142416_(
                Button.m_253074_(getShaderPreviewButtonMessage(), button -> {
                            // The value is flipped from what config holds now, not from the label,
                            // so the two cannot drift apart.
                            ClientConfig.SHADER_COMPATIBLE_STRUCTURE_PREVIEW.set(!ClientConfig.SHADER_COMPATIBLE_STRUCTURE_PREVIEW.get());
                            // Saved on each click, so a toggle persists even if the screen is left
                            // another way.
                            ClientConfig.SPEC.save();
                            // Relabel after the set, so the text shows the new value.
                            button.m_93666_(getShaderPreviewButtonMessage());
                        })
                        .m_252987_(centerX - 100, top, 200, 20)
                        .m_253136_()
        );

        this.m_142416_(
                Button.m_253074_(getBoundingBoxButtonMessage(), button -> {
                            ClientConfig.SHADER_COMPATIBLE_BOUNDING_BOX.set(!ClientConfig.SHADER_COMPATIBLE_BOUNDING_BOX.get());
                            ClientConfig.SPEC.save();
                            button.m_93666_(getBoundingBoxButtonMessage());
                        })
                        .m_252987_(centerX - 100, top + 50, 200, 20)
                        .m_253136_()
        );

        this.m_142416_(
                Button.m_253074_(CommonComponents.f_130655_, button -> Minecraft.m_91087_().m_91152_(parent))
                        .m_252987_(centerX - 100, top + 110, 200, 20)
                        .m_253136_()
        );
    }

    @Override
    public void m_88315_(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        // Background and text are drawn first. super runs last, so the buttons appear over them.
        this.m_280273_(guiGraphics);

        guiGraphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 20, 0xFFFFFF);

        // Each description sits 27 pixels below its button's top edge, just under the
        // 20-pixel-high button.
        guiGraphics.m_280653_(
                this.f_96547_,
                SHADER_COMPATIBLE_PREVIEW_DESC,
                this.f_96543_ / 2,
                this.f_96544_ / 2 - 28,
                0xA0A0A0
        );

        guiGraphics.m_280653_(
                this.f_96547_,
                SHADER_COMPATIBLE_BOUNDING_BOX_DESC,
                this.f_96543_ / 2,
                this.f_96544_ / 2 + 22,
                0xA0A0A0
        );

        super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
    }

    /**
     * Combines the label with the current config value, so the text always follows the stored
     * setting.
     */
    private Component getShaderPreviewButtonMessage() {
        return CommonComponents.m_130663_(SHADER_COMPATIBLE_PREVIEW, ClientConfig.SHADER_COMPATIBLE_STRUCTURE_PREVIEW.get());
    }

    private Component getBoundingBoxButtonMessage() {
        return CommonComponents.m_130663_(SHADER_COMPATIBLE_BOUNDING_BOX, ClientConfig.SHADER_COMPATIBLE_BOUNDING_BOX.get());
    }
}
