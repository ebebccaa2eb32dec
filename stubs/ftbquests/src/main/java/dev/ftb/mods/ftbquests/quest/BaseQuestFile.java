// Stand-in for FTB Quests' quest file: its quests by id.
package dev.ftb.mods.ftbquests.quest;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.chat.Component;

public class BaseQuestFile {
    private final Map<Long, Quest> quests = new HashMap<>();

    /** The quest of the id, or null. */
    public Quest getQuest(long id) {
        return quests.get(id);
    }

    /** Adds a quest, as the quest book's editor does; its code is the id in hex. */
    public Quest addQuest(long id, String title) {
        Quest q = new Quest(id, Component.m_237113_(title));
        quests.put(id, q);
        return q;
    }
}
