// Stand-in for Minecraft's SoundManager: a played sound is heard in the client level.
package net.minecraft.client.sounds;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.sounds.SoundSource;

public class SoundManager {
    /** play */
    public void m_120367_(SimpleSoundInstance s) {
        Minecraft.m_91087_().f_91073_.m_7785_(0, 0, 0, s.sound, SoundSource.MASTER, s.volume, s.pitch, false);
    }
}
