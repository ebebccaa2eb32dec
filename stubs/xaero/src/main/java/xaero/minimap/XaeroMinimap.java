// Stand-in for Xaero's Minimap's mod class: on construction it becomes the minimap's main instance.
package xaero.minimap;

import net.minecraftforge.fml.common.Mod;

import xaero.common.IXaeroMinimap;
import xaero.common.core.XaeroMinimapCore;
import xaero.common.settings.ModSettings;

@Mod("xaerominimap")
public class XaeroMinimap implements IXaeroMinimap {
    private final ModSettings settings = new ModSettings();

    public XaeroMinimap() {
        XaeroMinimapCore.modMain = this;
    }

    @Override
    public ModSettings getSettings() {
        return settings;
    }
}
