package com.vellalix.explorerstools.compat.ars;

import com.vellalix.explorerstools.ModTags;
import com.vellalix.explorerstools.config.ServerConfig;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;

/**
 * Parsing for the protected-effects option, kept apart from {@link SpellProtection}.
 *
 * <p>Entries are stored and matched as {@link ResourceLocation}, not strings.
 */
public final class ProtectionConfig {
    /** The effects protected by default. */
    public static final List<String> DEFAULT_EFFECTS = List.of(
            "ars_nouveau:glyph_break",
            "ars_nouveau:glyph_animate_block",
            "ars_nouveau:glyph_intangible",
            "ars_nouveau:glyph_pull",
            "ars_nouveau:glyph_explosion");

    /**
     * Volatile so a set swapped in by reload() is seen by the thread reading it. It starts from
     * the defaults so checks work before the config loads.
     */
    private static volatile Set<ResourceLocation> effects = parse(DEFAULT_EFFECTS);

    private ProtectionConfig() {}

    public static void reload() {
        // Only read once the config is loaded; otherwise keep the current set.
        if (ServerConfig.SPEC.isLoaded()) {
            // The whole set is replaced, never mutated, so a reader sees either the old set or the
            // new one.
            effects = parse(ServerConfig.PROTECTED_EFFECTS.get());
        }
    }

    /** Entries that are not valid ids are dropped. */
    public static Set<ResourceLocation> parse(List<? extends String> entries) {
        Set<ResourceLocation> parsed = new HashSet<>();
        for (String entry : entries) {
            // Trimmed, so " ars_nouveau:glyph_break " still matches. tryParse gives null for an
            // invalid id, and that entry is skipped.
            ResourceLocation id = ResourceLocation.tryParse(entry.trim());
            if (id != null) {
                parsed.add(id);
            }
        }
        // Immutable, and duplicate entries collapse into one.
        return Set.copyOf(parsed);
    }

    public static boolean isProtectedEffect(ResourceLocation effectId) {
        return effects.contains(effectId);
    }

    public static boolean isProtected(ServerLevel level, BlockPos pos) {
        // True only when the position lies in a piece of a structure tagged SPELL_PROTECTED.
        return level.structureManager().getStructureWithPieceAt(pos, ModTags.SPELL_PROTECTED).isValid();
    }
}
