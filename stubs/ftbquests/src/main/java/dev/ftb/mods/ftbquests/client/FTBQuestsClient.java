// Stand-in for FTB Quests' client side: its quest file.
package dev.ftb.mods.ftbquests.client;

import dev.ftb.mods.ftbquests.quest.BaseQuestFile;

public class FTBQuestsClient {
    public static BaseQuestFile getClientQuestFile() {
        return ClientQuestFile.INSTANCE;
    }
}
