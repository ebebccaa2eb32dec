// Stand-in for Minecraft's ClientLevel: the client's view of the one world.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.Level;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;

public class ClientLevel extends Level {
    public ClientLevel(Level.World world) {
        super(world, true);
    }

    /** playLocalSound: heard by this client alone */
    public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean delayed) {
        world.sounds.add(sound + " at " + (int) x + " " + (int) y + " " + (int) z + " volume " + volume + " pitch " + pitch);
    }
}
