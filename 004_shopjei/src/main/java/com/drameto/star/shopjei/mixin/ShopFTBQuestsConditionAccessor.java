package com.drameto.star.shopjei.mixin;

import java.util.List;

import net.sixik.sdmshoprework.common.shop.condition.ShopFTBQuestsCondition;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(value = ShopFTBQuestsCondition.class, remap = false)
public interface ShopFTBQuestsConditionAccessor {

    /**
     * The name must match the field that ShopJeiEntry looks up by reflection.
     */
    @Accessor("questID")
    List<String> getQuestID();

}
