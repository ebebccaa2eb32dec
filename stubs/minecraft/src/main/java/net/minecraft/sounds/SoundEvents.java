// Stand-in for Minecraft's SoundEvents: only the sounds the parts play.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

public class SoundEvents {
    /** NOTE_BLOCK_PLING */
    public static final Holder.Reference<SoundEvent> f_12216_ = register("block.note_block.pling");
    /** UI_BUTTON_CLICK */
    public static final Holder.Reference<SoundEvent> f_12490_ = register("ui.button.click");

    private static Holder.Reference<SoundEvent> register(String name) {
        SoundEvent e = SoundEvent.m_262824_(new ResourceLocation("minecraft", name));
        ((ForgeRegistry<SoundEvent>) ForgeRegistries.SOUND_EVENTS).register(e.m_11660_(), e);
        return new Holder.Reference<>(() -> e);
    }
}
