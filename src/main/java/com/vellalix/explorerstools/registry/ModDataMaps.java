/*
 * Defines an item data map in which each entry carries a positive use count for the surface
 * warper, decoded from datapack JSON by WarperUses.CODEC. The map type is registered through
 * RegisterDataMapTypesEvent rather than a deferred register.
 */
package com.vellalix.explorerstools.registry;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.vellalix.explorerstools.ExplorersTools;

import net.minecraft.core.registries.Registries;
import net.minecraft.util.ExtraCodecs;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.datamaps.DataMapType;
import net.neoforged.neoforge.registries.datamaps.RegisterDataMapTypesEvent;

/**
 * Item data map giving the surface warper's use count per item.
 */
public final class ModDataMaps {
    /** Use count for an item in the surface warper; must be positive. */
    public record WarperUses(int uses) {
        /**
         * POSITIVE_INT rejects values below 1 while decoding, so an entry such as "uses": 0 fails
         * to parse rather than giving a zero count.
         */
        public static final Codec<WarperUses> CODEC = RecordCodecBuilder.create(inst -> inst.group(
                ExtraCodecs.POSITIVE_INT.fieldOf("uses").forGetter(WarperUses::uses)
        ).apply(inst, WarperUses::new));
    }

    /**
     * The map is synced to clients with the same codec, and the false flag makes that sync
     * optional, so clients without the map are not rejected.
     */
    public static final DataMapType<Item, WarperUses> SURFACE_WARPER_USES =
            DataMapType.builder(ExplorersTools.id("surface_warper_uses"),
                            Registries.ITEM, WarperUses.CODEC)
                    .synced(WarperUses.CODEC, false)
                    .build();

    private ModDataMaps() {}

    public static void register(RegisterDataMapTypesEvent event) {
        event.register(SURFACE_WARPER_USES);
    }
}
