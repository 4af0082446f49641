/*
 * Builds a server config spec with one section per feature, named by the feature's id and holding
 * that feature's tunables. Each field is a static handle that callers read with get(): EvokerGlow
 * reads the glow ticks and radius, and TraderConversion the settle chance and refusal bonus. The
 * static block assigns every handle before SPEC is built.
 */
package com.vellalix.explorerstools.config;

import com.vellalix.explorerstools.compat.ars.ProtectionConfig;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.common.ModConfigSpec;

/** Tunables for the individual features, one section per feature. */
public final class ServerConfig {

    private ServerConfig() {}

    public static final ModConfigSpec SPEC;

    public static final ModConfigSpec.IntValue SURFACE_WARPER_LANDING_RING;
    public static final ModConfigSpec.IntValue ATTUNEMENT_SEARCH_RADIUS;
    public static final ModConfigSpec.IntValue AFK_COUNTDOWN_TICKS;
    public static final ModConfigSpec.DoubleValue AFK_AUTO_MINUTES;
    public static final ModConfigSpec.BooleanValue AFK_SUPPRESS_SPAWNS;
    public static final ModConfigSpec.BooleanValue AFK_EXCLUDE_FROM_SLEEP;
    public static final ModConfigSpec.DoubleValue TRADER_SETTLE_CHANCE;
    public static final ModConfigSpec.DoubleValue TRADER_REFUSED_BONUS;
    public static final ModConfigSpec.IntValue EVOKER_GLOW_TICKS;
    public static final ModConfigSpec.IntValue EVOKER_GLOW_RADIUS;
    public static final ModConfigSpec.ConfigValue<List<? extends String>> PROTECTED_EFFECTS;
    public static final ModConfigSpec.BooleanValue BLOCK_UNDER_MINING_FATIGUE;

    static {
        // Each push is matched by a pop before the next section; an unmatched push would nest the
        // following feature's keys inside the previous section.
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();

        builder.push(Feature.SURFACE_WARPER.id());
        // The allowed range is 0 to 4, with a default of 2; 0 limits the search to the player's
        // own column.
        SURFACE_WARPER_LANDING_RING = builder
                .comment("When the column above the player has no safe landing spot (a lava lake, say),",
                        "the Surface Warper also tries columns up to this many blocks out. 0 = the player's own column only.")
                .defineInRange("landingRing", 2, 0, 4);
        builder.pop();

        builder.push(Feature.COMPASS_ATTUNEMENT.id());
        // The upper bound of 100 equals the default, so the search can be narrowed but never
        // widened beyond the /locate-sized radius.
        ATTUNEMENT_SEARCH_RADIUS = builder
                .comment("How far an attunement (the Fortress Finder, or a datapack finder) searches, in",
                        "structure-placement grid cells (not blocks). 100 matches /locate.")
                .defineInRange("searchRadius", 100, 1, 100);
        builder.pop();

        builder.push(Feature.AFK.id());
        // The default of 60 ticks is three seconds at 20 ticks per second; the maximum of 600 is
        // thirty seconds.
        AFK_COUNTDOWN_TICKS = builder
                .comment("Countdown before /afk takes effect, in ticks. Damage, moving or attacking during it cancels.")
                .defineInRange("countdownTicks", 60, 0, 600);
        // Fractional minutes are allowed, so 0.5 means thirty seconds idle; 1440.0 caps the value
        // at a full day.
        AFK_AUTO_MINUTES = builder
                .comment("Put players AFK after this many minutes without moving, looking around or acting. 0 = off.",
                        "An idle player is never put AFK within 10 seconds of taking damage. Automatic AFK ends on any",
                        "activity (looking around, a click, chat); AFK from the command still needs /afk to end.")
                .defineInRange("autoAfkMinutes", 0.0, 0.0, 1440.0);
        AFK_SUPPRESS_SPAWNS = builder
                .comment("No natural mob spawning around a player who is AFK (unless someone active is also nearby).")
                .define("suppressMobSpawning", true);
        AFK_EXCLUDE_FROM_SLEEP = builder
                .comment("AFK players don't count toward the players needed to sleep through the night.")
                .define("excludeFromSleep", true);
        builder.pop();

        builder.push(Feature.TRADER_CONVERSION.id());
        TRADER_SETTLE_CHANCE = builder
                .comment("Chance that a wandering trader offered an emerald block settles down as a villager.")
                .defineInRange("traderSettleChance", 0.05, 0.0, 1.0);
        // The two values add. With the defaults, a first offer settles at 0.05, and an offer after
        // a refusal settles at 0.05 + 0.35 = 0.40. TraderConversion compares the sum against a
        // random double below 1.0, so a sum of 1.0 or more always settles.
        TRADER_REFUSED_BONUS = builder
                .comment("Added to the chance once the trader has refused an offer.")
                .defineInRange("traderRefusedBonus", 0.35, 0.0, 1.0);
        builder.pop();

        builder.push(Feature.EVOKER_GLOW.id());
        // The maximum of 12000 ticks is ten minutes.
        EVOKER_GLOW_TICKS = builder
                .comment("How long an evoker glows after summoning vexes, in ticks. Another summon refreshes it.")
                .defineInRange("evokerGlowTicks", 200, 1, 12000);
        // With 0, the vex's box is not inflated, so only evokers overlapping the vex itself are
        // found.
        EVOKER_GLOW_RADIUS = builder
                .comment("When a vex has no owner, evokers within this many blocks of it glow.")
                .defineInRange("evokerGlowRadius", 15, 0, 64);
        builder.pop();

        builder.push(Feature.STRUCTURE_SPELL_PROTECTION.id());
        // The supplier gives the value for a newly added list entry. Every element must pass
        // isResourceLocation, and an empty list is accepted.
        PROTECTED_EFFECTS = builder
                .comment("Ars Nouveau effect glyphs that cannot remove or move blocks inside protected structures:",
                        "the pieces of the structures in the explorerstools:spell_protected structure tag (add more by datapack).",
                        "Only blocks are guarded: Pull on a mob, or an explosion's damage, still works everywhere.")
                .defineListAllowEmpty("protectedEffects", ProtectionConfig.DEFAULT_EFFECTS,
                        () -> "ars_nouveau:glyph_break", ServerConfig::isResourceLocation);
        BLOCK_UNDER_MINING_FATIGUE = builder
                .comment("Also stop those effects touching blocks anywhere while the caster has Mining Fatigue.")
                .define("blockUnderMiningFatigue", false);
        builder.pop();

        SPEC = builder.build();
    }

    /**
     * Accepts only strings that parse as a namespaced id, such as "ars_nouveau:glyph_break"; a
     * non-string element or an unparsable id fails validation.
     */
    private static boolean isResourceLocation(Object value) {
        return value instanceof String s && ResourceLocation.tryParse(s) != null;
    }
}
