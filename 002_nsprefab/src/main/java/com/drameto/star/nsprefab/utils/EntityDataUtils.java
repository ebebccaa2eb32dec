/*
 * Copies the living entities inside a box into NBT and later recreates them at a new origin.
 * encodeEntityData stores each entity's type id under "id", its position relative to origin under
 * "x", "y" and "z", and its saved data under "EntityData", and spawnEntities reads the same keys
 * back. Positions are kept relative so the list can be replayed anywhere. On replay, each offset
 * is turned by the given rotation before it is added to the new origin.
 */
package com.drameto.star.nsprefab.utils;

import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityDataUtils {
    /**
     * 捕获区域内的生物并编码为 ListTag
     */
    public static ListTag encodeEntityData(ServerLevel serverLevel, BlockPos origin, Vec3i size, Predicate<LivingEntity> entityFilter) {
        ListTag entitiesList = new ListTag();
        // The far corner of the box is origin offset by size, so the box starts at origin rather
        // than being centred on it.
        AABB searchBox = new AABB(origin, origin.m_7918_(size.m_123341_(), size.m_123342_(), size.m_123343_()));

        // Only LivingEntity instances that pass entityFilter are captured, and the list is empty
        // if none match.
        serverLevel.m_6443_(LivingEntity.class, searchBox, entityFilter).forEach(entity -> {
            CompoundTag entityNBT = new CompoundTag();
            // 生物 ID & 相对坐标
            entityNBT.m_128359_("id", EntityType.m_20613_(entity.m_6095_()).toString());
            Vec3 relativePos = entity.m_20182_().m_82546_(Vec3.m_82528_(origin));
            entityNBT.m_128347_("x", relativePos.m_7096_());
            entityNBT.m_128347_("y", relativePos.m_7098_());
            entityNBT.m_128347_("z", relativePos.m_7094_());
            // 实体属性
            CompoundTag originalEntityData = new CompoundTag();
            entity.m_20223_(originalEntityData);
            entityNBT.m_128365_("EntityData", originalEntityData);

            entitiesList.add(entityNBT);
        });
        return entitiesList;
    }

    /**
     * 从 ListTag 中读取并生成生物
     */
    public static void spawnEntities(ServerLevel serverLevel, BlockPos origin, Rotation rotation, ListTag entitiesList) {
        // A null or empty list spawns nothing.
        if (entitiesList == null || entitiesList.isEmpty()) return;

        for (Tag tag : entitiesList) {
            // Entries that are not compounds are skipped instead of failing the whole list.
            if (tag.m_7060_() != Tag.TAG_COMPOUND) continue;
            CompoundTag entityNBT = (CompoundTag) tag;

            ResourceLocation entityId = ResourceLocation.parse(entityNBT.m_128461_("id"));
            EntityType<?> entityType = ForgeRegistries.ENTITY_TYPES.getValue(entityId);

            // An id that the entity registry does not know yields null, and that entry is skipped.
            if (entityType != null) {
                // 计算世界坐标
                double relX = entityNBT.m_128459_("x");
                double relY = entityNBT.m_128459_("y");
                double relZ = entityNBT.m_128459_("z");
                // Only the offset is rotated, about the origin: relative (1, 0, 2) under
                // CLOCKWISE_90 becomes (-2, 0, 1), which is then added to origin, and y is never
                // changed.
                Vec3 relPos = PosUtils.rotateBlockPos(new Vec3(relX, relY, relZ), rotation);
                Vec3 spawnPos = Vec3.m_82528_(origin).m_82549_(relPos);

                // 生成并读取属性
                Entity newEntity = entityType.m_20615_(serverLevel);
                // A type that cannot be created in this level gives null and is skipped.
                if (newEntity != null) {
                    // The saved data goes in first and the UUID and spawnPos follow, so those
                    // later values win over any held in EntityData.
                    newEntity.m_20258_(entityNBT.m_128469_("EntityData"));
                    // A fresh UUID, or the level refuses a copy while its original, or an earlier
                    // copy, is still there.
                    newEntity.m_20084_(UUID.randomUUID());
                    newEntity.m_146884_(spawnPos);
                    serverLevel.m_7967_(newEntity);
                }
            }
        }
    }
}
