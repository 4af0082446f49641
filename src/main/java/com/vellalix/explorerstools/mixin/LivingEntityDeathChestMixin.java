package com.vellalix.explorerstools.mixin;

import com.vellalix.explorerstools.event.HorseDeathChest;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.level.GameRules;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Puts a dying horse's belongings into a chest before its death loot is dropped.
 */
@Mixin(LivingEntity.class)
public abstract class LivingEntityDeathChestMixin {

    @Shadow
    protected abstract boolean shouldDropLoot();

    /**
     * Running at HEAD moves the items out before any death loot is dropped, so nothing is both
     * stashed and dropped.
     */
    @Inject(method = "dropAllDeathLoot", at = @At("HEAD"))
    private void explorerstools$saddlebagChest(ServerLevel level, DamageSource source, CallbackInfo ci) {
        // Every dying living entity passes through here; only horses and other saddlebag animals
        // are handled.
        if ((Object) this instanceof AbstractHorse horse) {
            // Worn equipment only counts when the mob would drop loot at all.
            HorseDeathChest.stash(horse, level, this.shouldDropLoot()
                    && level.getGameRules().getBoolean(GameRules.RULE_DOMOBLOOT));
        }
    }
}
