// Stand-in for Minecraft's EntityType: a registered factory of entities.
package net.minecraft.world.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

public class EntityType<T extends Entity> {
    /** PIG */
    public static final EntityType<LivingEntity> f_20510_ = register("pig", LivingEntity::new);
    /** ITEM */
    public static final EntityType<ItemEntity> f_20461_ = register("item", ItemEntity::new);
    /** PLAYER: players are made by the game, not by the type */
    public static final EntityType<LivingEntity> f_20532_ = register("player", (t, l) -> null);

    private final EntityFactory<T> factory;

    public EntityType(EntityFactory<T> factory) {
        this.factory = factory;
    }

    private static <T extends Entity> EntityType<T> register(String name, EntityFactory<T> factory) {
        EntityType<T> type = new EntityType<>(factory);
        ((ForgeRegistry<EntityType<?>>) ForgeRegistries.ENTITY_TYPES).register(new ResourceLocation("minecraft", name), type);
        return type;
    }

    /** getKey */
    public static ResourceLocation m_20613_(EntityType<?> type) {
        return ForgeRegistries.ENTITY_TYPES.getKey(type);
    }

    /** create */
    public T m_20615_(Level level) {
        return factory.m_20721_(this, level);
    }

    public String toString() {
        // This stub gives the registry name, such as minecraft:pig, while Minecraft's EntityType
        // gives its description id.
        return String.valueOf(m_20613_(this));
    }

    public interface EntityFactory<T extends Entity> {
        T m_20721_(EntityType<T> type, Level level);
    }
}
