// Stand-in for FTB Quests' client quest file: the quests the client knows and the quest screen.
package dev.ftb.mods.ftbquests.client;

import dev.ftb.mods.ftbquests.client.gui.quests.QuestScreen;
import dev.ftb.mods.ftbquests.quest.BaseQuestFile;
import dev.ftb.mods.ftbquests.quest.Quest;

import net.minecraft.client.Minecraft;

public class ClientQuestFile extends BaseQuestFile {
    public static final ClientQuestFile INSTANCE = new ClientQuestFile();

    /** The id a quest's hex code stands for (a leading '#' allowed); 0, which no quest has, when it is not one. */
    public static long parseCodeString(String code) {
        try {
            return Long.parseUnsignedLong(code.startsWith("#") ? code.substring(1) : code, 16);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** Opens the quest screen on the quest (none selected when null). */
    public static void openGui(Quest quest, boolean focused) {
        Minecraft.m_91087_().m_91152_(new QuestScreen(quest, focused));
    }
}
