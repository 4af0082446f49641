package com.vellalix.explorerstools.attunement;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.vellalix.explorerstools.ExplorersTools;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.network.chat.TextColor;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.structure.Structure;

/**
 * Attunement definition record.
 *
 * <p>An attunable item, held in the main hand with a compass in the off-hand,
 * points that compass at the nearest of its {@link Target} structures. A target
 * is either a single registry id ({@code "minecraft:bastion_remnant"}) or a
 * {@code "#namespace:tag"} reference resolved against the structure registry's
 * tags at search time.
 *
 * @param item the item that activates this attunement
 * @param structures structure ids or tag references to search for
 * @param targetName optional name of what the formed compass points at
 * @param name display name of the formed compass
 * @param nameColor optional colour of that display name
 * @param consume whether to take the item from the main hand (default true)
 * @param dimensions dimensions it works in (empty: everywhere)
 * @param description optional text appended to the item's tooltip
 * @param foundMessage optional message shown when a structure is found; falls
 *                     back to the shared generic one
 * @param notFoundMessage optional message shown when no matching structure was
 *                        found within the search radius; falls back to the
 *                        shared generic one
 */
public record Attunement(Holder<Item> item, List<Target> structures, Optional<Component> targetName, Component name, Optional<TextColor> nameColor, boolean consume, List<ResourceKey<Level>> dimensions, Optional<Component> description, Optional<Component> foundMessage, Optional<Component> notFoundMessage) {
    /**
     * One target. The flag says whether id names a structure tag or a single structure, and it
     * decides whether tagKey() or key() applies.
     */
    public record Target(ResourceLocation id, boolean tag) {
        public static final Codec<Target> CODEC = Codec.STRING.comapFlatMap(Target::parse, Target::toString);

        // # prefix means a tag, absent means a single registered structure id.
        private static DataResult<Target> parse(String raw) {
            boolean tag = raw.startsWith("#");
            ResourceLocation id = ResourceLocation.tryParse(tag ? raw.substring(1) : raw);
            // tryParse returns null rather than throwing, so a malformed entry fails decoding with
            // a message that quotes the raw text.
            if (id == null) {
                return DataResult.error(() -> "Not a structure id or #tag: " + raw);
            }
            return DataResult.success(new Target(id, tag));
        }

        /**
         * Only meaningful when tag is true; both keys are built from the same id.
         */
        public TagKey<Structure> tagKey() {
            return TagKey.create(Registries.STRUCTURE, id);
        }

        public ResourceKey<Structure> key() {
            return ResourceKey.create(Registries.STRUCTURE, id);
        }

        @Override
        public String toString() {
            // This is the inverse of parse: Target(minecraft:x, true) prints "#minecraft:x", which
            // parses back to the same target, and CODEC relies on that to encode.
            return (tag ? "#" : "") + id;
        }
    }

    /**
     * Key of the data-driven attunement registry; forItem treats its absence as "no attunement".
     */
    public static final ResourceKey<Registry<Attunement>> REGISTRY = ResourceKey.createRegistryKey(ExplorersTools.id("attunement"));

    // structures takes either one target or a non-empty list.
    private static final Codec<List<Target>> TARGETS = Codec.withAlternative(Target.CODEC.listOf(1, Integer.MAX_VALUE), Target.CODEC, List::of);

    /**
     * An omitted consume decodes as true, and omitted dimensions decode as an empty list, which
     * worksIn reads as everywhere.
     */
    public static final Codec<Attunement> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            BuiltInRegistries.ITEM.holderByNameCodec().fieldOf("item").forGetter(Attunement::item),
            TARGETS.fieldOf("structures").forGetter(Attunement::structures),
            ComponentSerialization.CODEC.optionalFieldOf("target_name").forGetter(Attunement::targetName),
            ComponentSerialization.CODEC.fieldOf("name").forGetter(Attunement::name),
            TextColor.CODEC.optionalFieldOf("name_color").forGetter(Attunement::nameColor),
            Codec.BOOL.optionalFieldOf("consume", true).forGetter(Attunement::consume),
            Level.RESOURCE_KEY_CODEC.listOf().optionalFieldOf("dimensions", List.of()).forGetter(Attunement::dimensions),
            ComponentSerialization.CODEC.optionalFieldOf("description").forGetter(Attunement::description),
            ComponentSerialization.CODEC.optionalFieldOf("found_message").forGetter(Attunement::foundMessage),
            ComponentSerialization.CODEC.optionalFieldOf("not_found_message").forGetter(Attunement::notFoundMessage)
    ).apply(instance, Attunement::new));

    /**
     * An empty list means every dimension, so an attunement can never be switched off by listing
     * no dimensions.
     */
    public boolean worksIn(ResourceKey<Level> dimension) {
        return dimensions.isEmpty() || dimensions.contains(dimension);
    }
}
