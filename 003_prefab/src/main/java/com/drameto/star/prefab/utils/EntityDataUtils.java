package com.drameto.star.prefab.utils;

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

/**
 * Entity positions are stored relative to origin so spawnEntities can place them again at another
 * origin and rotation.
 */
public class EntityDataUtils {
    
    /**
     * 编码指定区域内的实体数据。
     *
     * @param serverLevel  服务器级别世界
     * @param origin       原点坐标（结构起始位置）
     * @param size         结构尺寸
     * @param entityFilter 实体过滤条件（例如排除玩家）
     * @return 编码后的实体列表（ListTag）
     */
    public static ListTag encodeEntityData(ServerLevel serverLevel, BlockPos origin, Vec3i size, Predicate<LivingEntity> entityFilter) {
        // Only LivingEntity instances that pass entityFilter are collected. An area with none of
        // them gives an empty list, not null.
        ListTag entitiesList = new ListTag();

        // 定义搜索区域的包围盒
        AABB searchBox = new AABB(origin, origin.m_7918_(size.m_123341_(), size.m_123342_(), size.m_123343_()));

        // 获取指定区域内的所有实体
        serverLevel.m_6443_(LivingEntity.class, searchBox, entityFilter).forEach(entity -> {
            // 创建实体NBT数据
            CompoundTag entityNBT = new CompoundTag();
            // The type id goes in its own key because the saved entity data below leaves it out,
            // and spawnEntities needs it to pick the type.
            entityNBT.m_128359_("id", EntityType.m_20613_(entity.m_6095_()).toString());
        
            // 计算实体位置相对于结构的相对位置
            Vec3 relativePos = entity.m_20182_().m_82546_(Vec3.m_82528_(origin));
            // Offsets stay doubles so positions inside a block survive. For example, an entity at
            // x 105.5 with origin x 100 stores x = 5.5.
            entityNBT.m_128347_("x", relativePos.m_7096_());
            entityNBT.m_128347_("y", relativePos.m_7098_());
            entityNBT.m_128347_("z", relativePos.m_7094_());
        
            // 保存实体数据
            CompoundTag originalEntityData = new CompoundTag();
            entity.m_20223_(originalEntityData); // 保存实体但不保存ID
            entityNBT.m_128365_("EntityData", originalEntityData);
        
            entitiesList.add(entityNBT);
        });

        return entitiesList;
    }
    
    /**
     * 解码并生成实体数据。
     *
     * @param serverLevel 服务器级别世界
     * @param origin      原点坐标（结构起始位置）
     * @param rotation    旋转方式
     * @param entitiesList 编码后的实体数据列表
     */
    public static void spawnEntities(ServerLevel serverLevel, BlockPos origin, Rotation rotation, ListTag entitiesList) {
        // 检查实体数据是否有效
        if (entitiesList == null || entitiesList.isEmpty()) {
            // A null or empty list spawns nothing.
            return;
        }
    
        // 遍历每个实体数据并生成实体
        for (Tag tag : entitiesList) {
            // Entries that are not compounds are skipped instead of aborting the whole list.
            if (tag.m_7060_() != Tag.TAG_COMPOUND) {
                continue;
            }
            CompoundTag entityNBT = (CompoundTag) tag;
        
            // 根据 ID 创建实体类型
            ResourceLocation entityId = ResourceLocation.parse(entityNBT.m_128461_("id"));
            EntityType<?> entityType = ForgeRegistries.ENTITY_TYPES.getValue(entityId);
        
            // Ids not found in the registry are skipped silently.
            if (entityType != null) {
                // 获取实体的相对位置并应用旋转
                double relX = entityNBT.m_128459_("x");
                double relY = entityNBT.m_128459_("y");
                double relZ = entityNBT.m_128459_("z");
            
                // Only the offset is rotated. The saved entity data is applied unchanged but for
                // its UUID, which is new, or the level refuses a copy while its original, or an
                // earlier copy, is still there.
                Vec3 relPos = PosUtils.rotateBlockPos(new Vec3(relX, relY, relZ), rotation);
                Vec3 spawnPos = Vec3.m_82528_(origin).m_82549_(relPos);
            
                // 创建实体实例
                Entity newEntity = entityType.m_20615_(serverLevel);
                // The position is set after the saved data is loaded, so spawnPos overrides any
                // position that data carries.
                if (newEntity != null) {
                    // 恢复 EntityData 信息
                    newEntity.m_20258_(entityNBT.m_128469_("EntityData"));
                    newEntity.m_20084_(UUID.randomUUID());
                
                    // 设置实体位置
                    newEntity.m_146884_(spawnPos);
                
                    // 将实体添加到世界中
                    serverLevel.m_7967_(newEntity);
                }
            }
        }
    }

}
