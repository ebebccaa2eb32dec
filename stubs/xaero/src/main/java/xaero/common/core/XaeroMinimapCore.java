// Stand-in for Xaero's Minimap's XaeroMinimapCore: where the main instance is found.
package xaero.common.core;

import xaero.common.IXaeroMinimap;

public class XaeroMinimapCore {
    public static IXaeroMinimap modMain;
}
