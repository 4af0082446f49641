/*
 * Registers two codecs under the mod's namespace, each in its own NeoForge registry through a
 * separate deferred register. One is for the feature_enabled condition and the other for the
 * add_item global loot modifier. Data files that name either type are decoded by these codecs, so
 * register has to attach both registers before such files can be read.
 */
package com.vellalix.explorerstools.registry;

import com.mojang.serialization.MapCodec;
import com.vellalix.explorerstools.ExplorersTools;
import com.vellalix.explorerstools.condition.FeatureEnabledCondition;
import com.vellalix.explorerstools.loot.AddItemLootModifier;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.conditions.ICondition;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/** Custom condition + global-loot-modifier codecs. */
public final class ModSerializers {
    private static final DeferredRegister<MapCodec<? extends ICondition>> CONDITIONS =
            DeferredRegister.create(NeoForgeRegistries.Keys.CONDITION_CODECS, ExplorersTools.MOD_ID);
    private static final DeferredRegister<MapCodec<? extends IGlobalLootModifier>> LOOT_MODIFIERS =
            DeferredRegister.create(NeoForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, ExplorersTools.MOD_ID);

    /**
     * The supplier hands back the existing FeatureEnabledCondition.CODEC, so the registry entry
     * and the class constant are the same codec object.
     */
    public static final DeferredHolder<MapCodec<? extends ICondition>, MapCodec<FeatureEnabledCondition>> FEATURE_ENABLED =
            CONDITIONS.register("feature_enabled", () -> FeatureEnabledCondition.CODEC);
    /**
     * The loot modifier codec is registered in the same way, returning AddItemLootModifier.CODEC
     * itself.
     */
    public static final DeferredHolder<MapCodec<? extends IGlobalLootModifier>, MapCodec<AddItemLootModifier>> ADD_ITEM =
            LOOT_MODIFIERS.register("add_item", () -> AddItemLootModifier.CODEC);

    private ModSerializers() {}

    /**
     * Skipping either call leaves that codec out of its registry, and data files that reference it
     * would then fail to decode.
     */
    public static void register(IEventBus modBus) {
        CONDITIONS.register(modBus);
        LOOT_MODIFIERS.register(modBus);
    }
}
