// Stand-in for Minecraft's Level: the server and the client level are two views over one World
// (its blocks, entities and played sounds); f_46443_ tells them apart.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.registries.ForgeRegistry;

public abstract class Level implements BlockAndTintGetter {
    /** The one world both levels show. */
    public static class World {
        public final Map<BlockPos, BlockState> blocks = new HashMap<>();
        public final List<Entity> entities = new ArrayList<>();
        /** "sound at x y z volume pitch", in the order played */
        public final List<String> sounds = new ArrayList<>();
    }

    public static final int MIN_Y = -64, MAX_Y = 319;
    /** isClientSide */
    public final boolean f_46443_;
    protected final World world;
    private final RandomSource random = RandomSource.m_216327_();

    protected Level(World world, boolean clientSide) {
        this.world = world;
        this.f_46443_ = clientSide;
    }

    /** getBlockState: air where nothing was set */
    public BlockState m_8055_(BlockPos pos) {
        return world.blocks.getOrDefault(pos.m_7949_(), Blocks.f_50016_.m_49966_());
    }

    /** setBlock */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if (!m_46805_(pos)) return false;
        if (state.m_60795_()) world.blocks.remove(pos);
        else world.blocks.put(new BlockPos(pos), state);
        return true;
    }

    /** setBlockAndUpdate */
    public boolean m_46597_(BlockPos pos, BlockState state) {
        return m_7731_(pos, state, 3);
    }

    /** destroyBlock: the block turns to air (the stand-in drops no items) */
    public boolean m_46953_(BlockPos pos, boolean drop, Entity breaker) {
        if (m_8055_(pos).m_60795_()) return false;
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    /** isLoaded: everything within the build height */
    public boolean m_46805_(BlockPos pos) {
        return pos.m_123342_() >= MIN_Y && pos.m_123342_() <= MAX_Y;
    }

    /** getEntitiesOfClass: entities of the class whose position lies in the box */
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : world.entities)
            if (type.isInstance(e) && box.m_82390_(e.m_20182_()) && filter.test(type.cast(e))) out.add(type.cast(e));
        return out;
    }

    /** addFreshEntity: refused when an entity with its UUID is already there */
    public boolean m_7967_(Entity e) {
        if (world.entities.stream().anyMatch(o -> o.m_20148_().equals(e.m_20148_()))) return false;
        world.entities.add(e);
        return true;
    }

    /** holderLookup */
    public <T> HolderGetter<T> m_246945_(ResourceKey<? extends Registry<? extends T>> registry) {
        ForgeRegistry<T> r = ForgeRegistry.byName(registry.m_135782_());
        return key -> Optional.ofNullable(r.getValue(key.m_135782_())).map(v -> new Holder.Reference<>(() -> v));
    }

    /** getRandom */
    public RandomSource m_213780_() {
        return random;
    }

    /** playSound: heard by every player but the one given */
    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        if (except == null || f_46443_) world.sounds.add(sound + " at " + pos.m_123341_() + " " + pos.m_123342_() + " " + pos.m_123343_() + " volume " + volume + " pitch " + pitch);
    }
}
