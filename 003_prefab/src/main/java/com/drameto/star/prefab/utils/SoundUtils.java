package com.drameto.star.prefab.utils;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class SoundUtils {
    /**
     * Plays the sound at the player's position. No player is excluded, so on the server the player
     * who clicked hears it too.
     */
    public static void playSound(Level level, Player player, SoundEvent sound, float volume, float pitch) {
        level.m_5594_(null, player.m_20183_(), sound, SoundSource.PLAYERS, volume, pitch);
    }
}
