/*
 * Acts as a data-driven load condition that passes only while its feature reports itself enabled.
 * It is serialized as a single "feature" field holding the feature's string id.
 */
package com.vellalix.explorerstools.condition;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;
import com.vellalix.explorerstools.config.Feature;

import net.neoforged.neoforge.common.conditions.ICondition;

/** Holds while the given feature is enabled. */
public record FeatureEnabledCondition(Feature feature) implements ICondition {

    /**
     * Decoding looks the id up with Feature.byId and turns an unknown id into a DataResult error
     * naming it. Encoding writes Feature::id back.
     */
    private static final Codec<Feature> FEATURE_CODEC = Codec.STRING.comapFlatMap(
            id -> Feature.byId(id).map(DataResult::success)
                    .orElseGet(() -> DataResult.error(() -> "Unknown explorerstools feature: " + id)),
            Feature::id);

    public static final MapCodec<FeatureEnabledCondition> CODEC = FEATURE_CODEC
            .fieldOf("feature")
            .xmap(FeatureEnabledCondition::new, FeatureEnabledCondition::feature);

    @Override
    public boolean test(IContext context) {
        return feature.isEnabled();
    }

    @Override
    public MapCodec<? extends ICondition> codec() {
        return CODEC;
    }
}
