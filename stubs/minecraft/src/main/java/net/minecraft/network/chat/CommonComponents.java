// Stand-in for Minecraft's CommonComponents.
package net.minecraft.network.chat;

public class CommonComponents {
    /** GUI_DONE */
    public static final Component f_130655_ = Component.m_237115_("gui.done");

    /** optionStatus: "name: ON" or "name: OFF" */
    public static MutableComponent m_130663_(Component option, boolean on) {
        return Component.m_237110_("options.generic_value", option, Component.m_237115_(on ? "options.on" : "options.off"));
    }
}
