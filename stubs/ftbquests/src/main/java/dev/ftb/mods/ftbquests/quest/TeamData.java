// Stand-in for FTB Quests' TeamData: the quests a player's team has completed.
package dev.ftb.mods.ftbquests.quest;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.world.entity.player.Player;

public class TeamData {
    private static final Map<UUID, TeamData> TEAMS = new HashMap<>();
    private final Set<Long> completed = new HashSet<>();

    /** The data of the player's team (in one game, the player's own). */
    public static TeamData get(Player player) {
        return TEAMS.computeIfAbsent(player.m_20148_(), id -> new TeamData());
    }

    public boolean isCompleted(Quest quest) {
        return completed.contains(quest.id);
    }

    /** Marks a quest done or not, as completing its tasks does. */
    public void setCompleted(Quest quest, boolean done) {
        if (done) completed.add(quest.id);
        else completed.remove(quest.id);
    }
}
