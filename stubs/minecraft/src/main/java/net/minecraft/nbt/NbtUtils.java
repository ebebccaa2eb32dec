// Stand-in for Minecraft's NbtUtils: block states as {Name, Properties}.
package net.minecraft.nbt;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.registries.ForgeRegistries;

public class NbtUtils {
    /** writeBlockState */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static CompoundTag m_129202_(BlockState state) {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("Name", ForgeRegistries.BLOCKS.getKey(state.m_60734_()).toString());
        if (!state.m_61148_().isEmpty()) {
            CompoundTag props = new CompoundTag();
            state.m_61148_().forEach((p, v) -> props.m_128359_(p.m_61708_(), ((Property) p).m_6940_(v)));
            tag.m_128365_("Properties", props);
        }
        return tag;
    }

    /** readBlockState: air for an unknown block */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static BlockState m_247651_(HolderGetter<Block> blocks, CompoundTag tag) {
        if (!tag.m_128425_("Name", Tag.TAG_STRING)) return Blocks.f_50016_.m_49966_();
        ResourceLocation id = new ResourceLocation(tag.m_128461_("Name"));
        BlockState state = blocks.m_254902_(ResourceKey.m_135785_(Registries.f_256747_, id)).map(Holder::get)
                .map(Block::m_49966_).orElse(Blocks.f_50016_.m_49966_());
        CompoundTag props = tag.m_128469_("Properties");
        for (String name : props.m_128431_()) {
            Property p = state.m_60734_().m_49965_().m_61081_(name);
            if (p != null) {
                // A value the property cannot parse is skipped here without any log, whereas the
                // game's reader logs a warning and keeps the state.
                Object v = p.m_6215_(props.m_128461_(name)).orElse(null);
                if (v != null) state = state.m_61124_(p, (Comparable) v);
            }
        }
        return state;
    }
}
