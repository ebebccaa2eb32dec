// Stand-in for Minecraft's SimpleSoundInstance: a sound to play, with its volume and pitch.
package net.minecraft.client.resources.sounds;

import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundEvent;

public class SimpleSoundInstance {
    public final SoundEvent sound;
    public final float volume, pitch;

    private SimpleSoundInstance(SoundEvent sound, float volume, float pitch) {
        this.sound = sound;
        this.volume = volume;
        this.pitch = pitch;
    }

    /** forUI: a sound of the interface, heard where the listener is */
    public static SimpleSoundInstance m_263171_(Holder<SoundEvent> sound, float pitch) {
        return new SimpleSoundInstance(sound.m_203334_(), 0.25F, pitch);
    }
}
