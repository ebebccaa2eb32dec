/*
 * Turns FTB Quests code strings into Quest objects from the client quest file, optionally keeping
 * only those the player's team has not completed, and opens the quest screen for a quest. Every
 * method is client-only.
 */
package com.drameto.star.shopjei.utils;

import dev.ftb.mods.ftbquests.client.ClientQuestFile;
import dev.ftb.mods.ftbquests.client.FTBQuestsClient;
import dev.ftb.mods.ftbquests.quest.BaseQuestFile;
import dev.ftb.mods.ftbquests.quest.Quest;
import dev.ftb.mods.ftbquests.quest.TeamData;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class FtbQuestUtils {
    @OnlyIn(Dist.CLIENT)
    public static List<Quest> getQuests(List<String> questID){
        List<Quest> quests = new ArrayList<>();
        for(String s : questID){
            // The quest file is fetched for each id. When it is null, every id is skipped and the
            // result is empty. Ids that resolve to no quest are dropped silently.
            BaseQuestFile questFile = FTBQuestsClient.getClientQuestFile();
            if(questFile != null){
                Quest quest = questFile.getQuest(ClientQuestFile.parseCodeString(s));
                if(quest != null){
                    quests.add(quest);
                }
            }
        }

        return quests;
    }

    @OnlyIn(Dist.CLIENT)
    public static List<Quest> getNoLockQuests(List<String> questID) {
        List<Quest> quests = new ArrayList<>();

        // 获取当前玩家
        Minecraft mc = Minecraft.m_91087_();
        // When this is null, the method returns the empty list before any team data or quest is
        // read.
        if (mc.f_91074_ == null) {
            return quests;
        }

        // 获取玩家的任务完成数据
        TeamData data = TeamData.get(mc.f_91074_);

        for (String s : questID) {
            BaseQuestFile questFile = FTBQuestsClient.getClientQuestFile();
            if (questFile != null) {
                // 获取任务
                Quest quest = questFile.getQuest(ClientQuestFile.parseCodeString(s));

                // 检查任务是否存在且未完成
                if (quest != null && !data.isCompleted(quest)) {
                    quests.add(quest);
                }
            }
        }

        return quests;
    }

    @OnlyIn(Dist.CLIENT)
    public static void openGui(Quest quest){
        // Delegates with focused set to true; the two-argument overload lets callers choose.
        ClientQuestFile.openGui(quest,true);
    }

    @OnlyIn(Dist.CLIENT)
    public static void openGui(Quest quest,boolean focused){
        ClientQuestFile.openGui(quest,focused);
    }
}
