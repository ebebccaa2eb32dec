/*
 * Checks the lock link of entries in quest-locked tabs. An entry in a locked tab points to the
 * tab's first unfinished quest and opens it on click, while an entry with its own lock quest
 * points to that quest instead.
 */
package com.drameto.star.shopjei;

import static net.sixik.sdmshoprework.common.shop.ShopBase.itemEntry;
import static net.sixik.sdmshoprework.common.shop.ShopBase.tab;
import static org.junit.jupiter.api.Assertions.assertEquals;

import dev.ftb.mods.ftbquests.client.gui.quests.QuestScreen;

import java.util.List;
import java.util.UUID;

import mezz.jei.library.RecipeLayout;

import org.junit.jupiter.api.Test;

/** 005's jobs (inherited) through 004's classes, and the tab's lock. */
class TabLockTest extends ShopJeiTest {
    @Test
    void entryOfALockedTabTakesTheTabsFirstOpenQuest() {
        // Vault is locked by done, which is complete, and by next, so next is the quest shown.
        String done = quest("Start", true), next = quest("Open the vault", false), own = quest("Polish gems", false);
        UUID inVault = UUID.randomUUID(), ownLock = UUID.randomUUID();
        load(tab("Vault", List.of(done, next), itemEntry(inVault, "minecraft:emerald", 5, 1, false)),
                tab("Gems", List.of(done), itemEntry(ownLock, "minecraft:emerald", 5, 1, false, own)));
        RecipeLayout<Object> l = show(inVault);
        assertEquals(List.of("Locked 25 -5383962", "This entry is locked", "Click to open the quest: Open the vault"), hover(l, 43, 29));
        click(l, 0);
        assertEquals("Open the vault", ((QuestScreen) game.screen()).quest.getTitle().getString());
        // Gems lists only the completed quest, so ownLock's entry shows its own quest, Polish
        // gems.
        assertEquals(List.of("Locked 25 -5383962", "This entry is locked", "Click to open the quest: Polish gems"), hover(show(ownLock), 43, 29));
    }
}
