// Stand-in for FTB Quests' Quest: its id and title.
package dev.ftb.mods.ftbquests.quest;

import net.minecraft.network.chat.Component;

public class Quest {
    public final long id;
    private final Component title;

    public Quest(long id, Component title) {
        this.id = id;
        this.title = title;
    }

    public Component getTitle() {
        return title;
    }

    public String toString() {
        return "Quest{" + Long.toHexString(id).toUpperCase() + " " + title.getString() + "}";
    }
}
