// Stand-in for SDM Shop's modern shop screen: its entries are buttons in a panel.
package net.sixik.sdmshoprework.client.screen.modern;

import java.util.ArrayList;
import java.util.List;

import net.sixik.sdmshoprework.client.screen.basic.AbstractShopScreen;
import net.sixik.sdmshoprework.client.screen.modern.widget.ModernShopEntryButton;

public class ModernShopScreen extends AbstractShopScreen {
    public final List<ModernShopEntryButton> entriesPanel = new ArrayList<>();

    public ModernShopScreen(boolean edit) {
    }

    public void addEntriesButtons() {
        super.addEntriesButtons();
        entriesPanel.clear();
        shownEntries.forEach(e -> entriesPanel.add(new ModernShopEntryButton(entriesPanel, e)));
    }
}
