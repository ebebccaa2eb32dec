// Stand-in for FTB Quests' quest screen: open on a quest, which it shows by title.
package dev.ftb.mods.ftbquests.client.gui.quests;

import dev.ftb.mods.ftbquests.quest.Quest;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class QuestScreen extends Screen {
    public final Quest quest;
    public final boolean focused;

    public QuestScreen(Quest quest, boolean focused) {
        super(Component.m_237113_("Quests"));
        this.quest = quest;
        this.focused = focused;
    }

    /**
     * Draws only the quest's title, where FTB Quests' screen draws the whole book.
     */
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        if (quest != null) g.m_280614_(f_96547_, quest.getTitle(), 10, 10, 0xFFFFFF, false);
    }

    public String toString() {
        return "QuestScreen{" + quest + "}";
    }
}
