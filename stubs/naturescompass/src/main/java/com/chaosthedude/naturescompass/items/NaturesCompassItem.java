// Stand-in for Nature's Compass's compass: the searched biome ("BiomeKey") and the search's result live on the stack.
package com.chaosthedude.naturescompass.items;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class NaturesCompassItem extends Item {
    public NaturesCompassItem() {
        super(new Item.Properties().m_41487_(1));
    }

    /** Ends a search: where the biome was found and how many samples the search took. */
    public void setFound(ItemStack stack, int x, int z, int samples, Player player) {
        CompoundTag tag = stack.m_41784_();
        tag.m_128359_("State", "FOUND");
        tag.m_128405_("FoundX", x);
        tag.m_128405_("FoundZ", z);
        tag.m_128405_("Samples", samples);
    }

    public ResourceLocation getBiomeKey(ItemStack stack) {
        return new ResourceLocation(stack.m_41784_().m_128461_("BiomeKey"));
    }
}
