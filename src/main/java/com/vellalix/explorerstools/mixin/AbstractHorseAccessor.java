/*
 * Mixin accessor that lets HorseDeathChest read a horse's private saddlebag container.
 */
package com.vellalix.explorerstools.mixin;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.animal.horse.AbstractHorse;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Gives access to a horse's saddlebag inventory.
 */
@Mixin(AbstractHorse.class)
public interface AbstractHorseAccessor {

    /**
     * Returns the field itself, so emptying its slots empties the horse.
     */
    @Accessor("inventory")
    SimpleContainer explorerstools$inventory();
}
