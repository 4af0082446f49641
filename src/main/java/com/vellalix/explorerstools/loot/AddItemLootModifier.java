/*
 * The loot modifier is built from a data file through CODEC: codecStart reads the inherited
 * conditions, then a registry item under "item" and an optional "count" that defaults to 1. The
 * values go to the constructor in that order. doApply runs only after those conditions pass, and
 * codec() hands back the same codec so the modifier can be written out again.
 */
package com.vellalix.explorerstools.loot;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.util.ExtraCodecs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.common.loot.LootModifier;

/**
 * Adds {@code count} of {@code item} to any loot whose conditions all hold, e.g. a fragment to a wither skeleton's
 * drops. Data files use the type explorerstools:add_item.
 */
public class AddItemLootModifier extends LootModifier {
    /**
     * The field order here must match the constructor's parameters. POSITIVE_INT turns down a
     * count of 0 or below, so the data file fails to load.
     */
    public static final MapCodec<AddItemLootModifier> CODEC = RecordCodecBuilder.mapCodec(inst -> codecStart(inst)
            .and(BuiltInRegistries.ITEM.byNameCodec().fieldOf("item").forGetter(modifier -> modifier.item))
            .and(ExtraCodecs.POSITIVE_INT.optionalFieldOf("count", 1).forGetter(modifier -> modifier.count))
            .apply(inst, AddItemLootModifier::new));

    private final Item item;
    private final int count;

    public AddItemLootModifier(LootItemCondition[] conditions, Item item, int count) {
        super(conditions);
        this.item = item;
        this.count = count;
    }

    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        // The list is changed in place and returned. One stack of count items is added and is not
        // split.
        generatedLoot.add(new ItemStack(item, count));
        return generatedLoot;
    }

    @Override
    public MapCodec<? extends IGlobalLootModifier> codec() {
        return CODEC;
    }
}
