package com.drameto.star.shopjei.utils;

import com.drameto.star.shopjei.mixin.ShopFTBQuestsConditionAccessor;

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
import net.sixik.sdmshoprework.api.shop.AbstractShopEntryCondition;
import net.sixik.sdmshoprework.common.shop.condition.ShopFTBQuestsCondition;

public class FtbQuestUtils {

    /**
     * Resolves quest code strings in input order. Unknown codes are skipped, and without a client
     * quest file the list is empty. Client only.
     */
    @OnlyIn(Dist.CLIENT)
    public static List<Quest> getQuests(List<String> questID){
        List<Quest> quests = new ArrayList<>();
        for(String s : questID){
            BaseQuestFile questFile = FTBQuestsClient.getClientQuestFile();
            if(questFile != null){
                Quest quest =questFile.getQuest(ClientQuestFile.parseCodeString(s));
                if(quest != null){
                    quests.add(quest);
                }
            }
        }
        return quests;
    }

    /**
     * Like getQuests, but leaves out quests the team has completed. Returns an empty list when
     * f_91074_ is null.
     */
    @OnlyIn(Dist.CLIENT)
    public static List<Quest> getNoLockQuests(List<String> questID){
        List<Quest> quests = new ArrayList<>();
        Minecraft mc = Minecraft.m_91087_();
        if(mc.f_91074_ == null) return quests;
        TeamData data = TeamData.get(mc.f_91074_);
        for(String s : questID){
            BaseQuestFile questFile = FTBQuestsClient.getClientQuestFile();
            if(questFile != null){
                Quest quest =questFile.getQuest(ClientQuestFile.parseCodeString(s));
                if(quest != null && !data.isCompleted(quest)){
                    quests.add(quest);
                }
            }
        }
        return quests;
    }

    @OnlyIn(Dist.CLIENT)
    public static Quest getQuest(List<AbstractShopEntryCondition> entryConditions){
        for(var condition : entryConditions){
            if(condition instanceof ShopFTBQuestsCondition && condition.isLocked()){
                List<Quest> quests = getNoLockQuests(((ShopFTBQuestsConditionAccessor)condition).getQuestID());
                if(quests.isEmpty()){
                    return null;
                }else
                    return quests.get(0);
            }
        }
        return null;
    }

    /**
     * Same as openGui(quest, true).
     */
    @OnlyIn(Dist.CLIENT)
    public static void openGui(Quest quest){
        ClientQuestFile.openGui(quest,true);
    }

    @OnlyIn(Dist.CLIENT)
    public static void openGui(Quest quest,boolean focused){
        ClientQuestFile.openGui(quest,focused);
    }

}
