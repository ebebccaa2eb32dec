// Stand-in for SDM Shop's FTB Quests condition: locked while a listed quest is not complete for the
// player's team.
package net.sixik.sdmshoprework.common.shop.condition;

import dev.ftb.mods.ftbquests.client.ClientQuestFile;
import dev.ftb.mods.ftbquests.client.FTBQuestsClient;
import dev.ftb.mods.ftbquests.quest.Quest;
import dev.ftb.mods.ftbquests.quest.TeamData;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.sixik.sdmshoprework.api.shop.AbstractShopEntryCondition;

public class ShopFTBQuestsCondition extends AbstractShopEntryCondition {
    private final List<String> questID;

    public ShopFTBQuestsCondition(List<String> questID) {
        this.questID = new ArrayList<>(questID);
    }

    public boolean isLocked() {
        TeamData team = TeamData.get(Minecraft.m_91087_().f_91074_);
        for (String code : questID) {
            Quest quest = FTBQuestsClient.getClientQuestFile().getQuest(ClientQuestFile.parseCodeString(code));
            if (quest != null && !team.isCompleted(quest)) return true;
        }
        return false;
    }
}
