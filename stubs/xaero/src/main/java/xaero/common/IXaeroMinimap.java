// Stand-in for Xaero's Minimap's IXaeroMinimap: the minimap's main instance.
package xaero.common;

import xaero.common.settings.ModSettings;

public interface IXaeroMinimap {
    ModSettings getSettings();
}
