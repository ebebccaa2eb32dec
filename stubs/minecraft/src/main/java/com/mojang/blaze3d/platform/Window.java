// Stand-in for Mojang's Window: a handle and the scaled GUI size.
package com.mojang.blaze3d.platform;

public class Window {
    /** getWindow: the native handle */
    public long m_85439_() {
        return 1L;
    }

    /** getGuiScaledWidth */
    public int m_85445_() {
        return 427;
    }

    /** getGuiScaledHeight */
    public int m_85446_() {
        return 240;
    }

    /** getGuiScale */
    public double m_85449_() {
        return 2.0;
    }

    /** getHeight: in pixels */
    public int m_85442_() {
        return (int) (m_85446_() * m_85449_());
    }
}
