/*
 * Runs the shop's JEI recipes in one booted game shared by every test. Tabs are loaded into the
 * client shop as NBT, each load fires a ShopDataLoadedEvent per entry, and item entries appear as
 * recipes in JEI's shop category. The helpers open that category and page to an entry's layout,
 * read the link text and tooltip under the mouse, and click the link. The tests check layout,
 * slots, link text and colours, and which screen a click opens.
 */
package com.drameto.star.shopjei;

import static net.sixik.sdmshoprework.common.shop.ShopBase.itemEntry;
import static org.junit.jupiter.api.Assertions.*;

import com.drameto.star.shopjei.event.ShopDataLoadedEvent;

import dev.ftb.mods.ftbquests.client.ClientQuestFile;
import dev.ftb.mods.ftbquests.client.gui.quests.QuestScreen;
import dev.ftb.mods.ftbquests.quest.TeamData;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

import mezz.jei.library.Jei;
import mezz.jei.library.RecipeLayout;
import mezz.jei.library.RecipesGui;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.sixik.sdmshoprework.client.screen.legacy.buyer.LegacyBuyerScreen;
import net.sixik.sdmshoprework.client.screen.modern.buyer.ModernBuyerScreen;
import net.sixik.sdmshoprework.common.config.Config;
import net.sixik.sdmshoprework.common.shop.ShopBase;
import net.sixik.sdmshoprework.common.theme.ShopStyle;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.Frame;
import standin.Game;

class ShopJeiTest {
    /**
     * Loaded in boot before JEI starts; a later test finds no recipe for it.
     */
    static final UUID EARLY = UUID.randomUUID();
    /**
     * Filled by the listener added in boot and cleared before each test.
     */
    static final List<ShopDataLoadedEvent> events = new ArrayList<>();
    static Game game;

    @BeforeAll
    static void boot() {
        game = Game.boot(Path.of("target/test-game"));
        load(ShopBase.tab("Early", List.of(), itemEntry(EARLY, "minecraft:emerald", 1, 1, false)));
        game.tick(); // JEI's runtime comes with the first tick in the world
        // Added after the early load, so EARLY's event is not recorded.
        MinecraftForge.EVENT_BUS.addListener(ShopDataLoadedEvent.class, events::add);
    }

    @BeforeEach
    void reset() {
        game.reset();
        events.clear();
        // Every test starts in the legacy style; one test switches to modern.
        Config.STYLE.set(ShopStyle.LEGACY);
    }

    static void load(CompoundTag... tabs) {
        // Each load replaces the client shop's content; a second load with a new price updates
        // that entry's recipe.
        ShopBase.CLIENT.deserializeNBT(ShopBase.shop(tabs));
    }

    static CompoundTag gems(CompoundTag... entries) {
        return ShopBase.tab("Gems", List.of(), entries);
    }

    /** A new quest, done or not; its code. */
    static String quest(String title, boolean done) {
        // Ids are drawn from 1 up, so never zero or negative, and are handed back as hex.
        long id = ThreadLocalRandom.current().nextLong(1, Long.MAX_VALUE);
        TeamData.get(game.player).setCompleted(ClientQuestFile.INSTANCE.addQuest(id, title), done);
        return Long.toHexString(id);
    }

    /** Opens JEI on the shop recipes and turns to the entry's one; null when it has none. */
    static RecipeLayout<Object> show(UUID entry) {
        Jei.runtime().getRecipesGui().showTypes(List.of(ShopJeiJEIPlugin.RECIPE_TYPE));
        // Searches the layouts on the current page, then scrolls down a page; once scroll returns
        // false, the search ends with null.
        do {
            for (RecipeLayout<Object> l : ((RecipesGui) game.screen()).layouts)
                if (((ShopJeiEntry) l.recipe).getEntry().entryUUID.equals(entry)) return l;
        } while (game.scroll(-1));
        return null;
    }

    /** With the mouse at (x, y) of the recipe: its link ("text x colour", x in the recipe) and the tooltip lines. */
    static List<String> hover(RecipeLayout<?> l, int x, int y) {
        game.mouseX = l.x + x;
        game.mouseY = l.y + y;
        List<String> seen = new ArrayList<>();
        for (Frame.Text t : game.frame().texts) {
            // Text on the link row, 25 below the layout's top, is kept with its x relative to the
            // layout and its colour; text 12 to the right of the mouse is taken as a tooltip line.
            if (t.y() == l.y + 25) seen.add(t.text() + " " + (t.x() - l.x) + " " + t.color());
            else if (t.x() == l.x + x + 12) seen.add(t.text());
        }
        return seen;
    }

    /** Clicks the middle of the link: the press, then the release. */
    static boolean click(RecipeLayout<?> l, int button) {
        // The non-short-circuit & sends the release even when the press is refused; the result is
        // true only if both are handled.
        return game.click(l.x + 43, l.y + 29, button) & game.release(l.x + 43, l.y + 29, button);
    }

    @Test
    void itemEntriesBecomeRecipesOnceJeiRuns() {
        UUID item = UUID.randomUUID(), command = UUID.randomUUID();
        load(gems(itemEntry(item, "minecraft:emerald", 5, 2, false), ShopBase.commandEntry(command, "say hi", 1)));
        // Events fire for every entry, command entries too, in load order.
        assertEquals(List.of(item, command), events.stream().map(e -> e.getEntry().entryUUID).toList());
        // A recipe's id is the entry UUID in the shopjei namespace.
        assertEquals(new ResourceLocation("shopjei", item.toString()), ((ShopJeiEntry) show(item).recipe).m_6423_());
        // Command entries and the entry loaded before JEI ran get no recipe.
        assertNull(show(command));
        assertNull(show(EARLY));
        load(gems(itemEntry(item, "minecraft:emerald", 6, 2, false)));
        assertEquals(6, ((ShopJeiEntry) show(item).recipe).getPrice());
    }

    @Test
    void categoryLaysBuyAndSellEntriesOut() {
        UUID buy = UUID.randomUUID(), sell = UUID.randomUUID();
        load(gems(itemEntry(buy, "minecraft:emerald", 5, 2, false), itemEntry(sell, "minecraft:paper", 3, 4, true)));
        RecipeLayout<Object> l = show(buy);
        RecipesGui gui = (RecipesGui) game.screen();
        assertEquals("Shop", gui.category.getTitle().getString());
        assertEquals(List.of(87, 36), List.of(gui.category.getWidth(), gui.category.getHeight()));
        List<Frame.Item> items = game.frame().items;
        assertEquals("Item[stack=1 minecraft:paper, x=" + l.x + ", y=8]", items.get(0).toString());
        assertEquals("Item[stack=1 minecraft:emerald, x=" + (l.x - 24) + ", y=30]", items.get(1).toString());
        // Buy puts the coin price in as input and the item count out, 5 copper for 2 emeralds;
        // sell swaps the sides, 4 paper for 3 copper.
        assertEquals("[Slot[role=INPUT, x=7, y=5, stacks=[5 lightmanscurrency:coin_copper]], Slot[role=OUTPUT, x=65, y=5, stacks=[2 minecraft:emerald]]]", l.slots.toString());
        assertEquals("[Slot[role=INPUT, x=7, y=5, stacks=[4 minecraft:paper]], Slot[role=OUTPUT, x=65, y=5, stacks=[3 lightmanscurrency:coin_copper]]]", show(sell).slots.toString());
    }

    @Test
    void linkReadsLockSellOrBuyAndItsTooltip() {
        String quest = quest("Find gems", false);
        UUID buy = UUID.randomUUID(), sell = UUID.randomUUID(), locked = UUID.randomUUID();
        load(gems(itemEntry(buy, "minecraft:emerald", 5, 2, false), itemEntry(sell, "minecraft:paper", 3, 1, true), itemEntry(locked, "minecraft:paper", 7, 1, true, quest)));
        // Only over the link is a tooltip shown and the link drawn in the other colour value;
        // (52,29) and (40,34) fall outside it.
        assertEquals(List.of("Buy 34 -5383962", "Click to buy it in the shop", "Price: 5"), hover(show(buy), 34, 25));
        assertEquals(List.of("Buy 34 -13408564"), hover(show(buy), 52, 29));
        assertEquals(List.of("Buy 34 -13408564"), hover(show(buy), 40, 34));
        // The Sell and Locked links start further left than Buy, at 31 and 25.
        assertEquals(List.of("Sell 31 -5383962", "Click to sell it in the shop", "Price: 3"), hover(show(sell), 54, 33));
        assertEquals(List.of("Locked 25 -5383962", "This entry is locked", "Click to open the quest: Find gems"), hover(show(locked), 43, 29));
    }

    @Test
    void leftClickOnLinkOpensTheQuestOrTheBuyerScreen() {
        String done = quest("Start", true), next = quest("Find gems", false), later = quest("Sell gems", false);
        UUID locked = UUID.randomUUID(), buy = UUID.randomUUID();
        load(gems(itemEntry(locked, "minecraft:emerald", 5, 1, false, done, next, later), itemEntry(buy, "minecraft:emerald", 5, 2, false)));
        // Locked by done, next and later, the link opens the first quest not completed, next, with
        // one click sound.
        assertTrue(click(show(locked), 0));
        assertEquals("Find gems", ((QuestScreen) game.screen()).quest.getTitle().getString());
        assertEquals(List.of("minecraft:ui.button.click at 0 0 0 volume 0.25 pitch 1.0"), game.sounds());
        click(show(buy), 0);
        // The style setting picks the buyer screen; the modern one opens on the entry's tab.
        assertEquals(buy, ((LegacyBuyerScreen) game.screen()).entry.entryUUID);
        Config.STYLE.set(ShopStyle.MODERN);
        click(show(buy), 0);
        ModernBuyerScreen screen = (ModernBuyerScreen) game.screen();
        assertEquals(buy, screen.entry.entryUUID);
        assertEquals("Gems", screen.shopScreen.selectedTab.title.getString());
    }

    @Test
    void otherButtonsAndSimulatedInputDoNothing() {
        UUID buy = UUID.randomUUID();
        load(gems(itemEntry(buy, "minecraft:emerald", 5, 2, false)));
        RecipeLayout<Object> l = show(buy);
        Screen gui = game.screen();
        // The right button opens nothing, on press or release.
        assertFalse(click(l, 1));
        // A release with no press before it is refused.
        assertFalse(game.release(l.x + 43, l.y + 29, 0));
        assertTrue(game.click(l.x + 43, l.y + 29, 0));
        // A press alone is taken but opens nothing and plays no sound.
        assertSame(gui, game.screen());
        assertEquals(List.of(), game.sounds());
    }
}
