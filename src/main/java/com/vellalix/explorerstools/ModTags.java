package com.vellalix.explorerstools;

import net.minecraft.core.registries.Registries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.structure.Structure;

/**
 * Tag keys used by gameplay logic.
 */
public final class ModTags {

    /**
     * Constants only. Each tag's contents come from data packs under the explorerstools namespace;
     * an empty tag matches nothing.
     */
    private ModTags() {
    }

    /** Blocks that are unsafe to land on. */
    public static final TagKey<Block> UNSAFE_LANDING = TagKey.create(
            Registries.BLOCK,
            ExplorersTools.id("unsafe_landing"));

    /** Structures the fortress finder can target. */
    public static final TagKey<Structure> FORTRESS_FINDER_TARGETS = TagKey.create(
            Registries.STRUCTURE,
            ExplorersTools.id("fortress_finder_targets"));

    /** Structures that count as spell-protected areas. */
    public static final TagKey<Structure> SPELL_PROTECTED = TagKey.create(
            Registries.STRUCTURE,
            ExplorersTools.id("spell_protected"));
}
