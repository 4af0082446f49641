package com.vellalix.explorerstools.mixin;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * Exposes a mob's equipment drop chance for a slot.
 */
@Mixin(Mob.class)
public interface MobAccessor {

    /**
     * Calls the mob's own method, so the chance reflects what is currently set for that slot.
     */
    @Invoker("getEquipmentDropChance")
    float explorerstools$dropChance(EquipmentSlot slot);
}
