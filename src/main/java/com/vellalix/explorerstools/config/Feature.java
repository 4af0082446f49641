/*
 * Defines the mod's individually switchable features, each pairing a stable id string with a
 * readable description. The enum holds no on/off state itself: isEnabled asks CommonConfig on each
 * call. byId maps a stored id string back to its constant.
 */
package com.vellalix.explorerstools.config;

import java.util.Arrays;
import java.util.Optional;

/**
 * Each function the mod adds can be switched off on its own.
 */
public enum Feature {

    /**
     * Ids should stay unique, since byId returns the first constant whose id matches.
     */
    SURFACE_WARPER("surfaceWarper",
            "Surface Warper and Mossy Amethyst"),

    COMPASS_ATTUNEMENT("compassAttunement",
            "Compass attunement: the Fortress Finder and any datapack-defined finders"),

    PORTAL_RODS("portalRods",
            "Portal Rod and Crying Portal Rod"),

    WITHER_SKULL_FRAGMENT("witherSkullFragment",
            "Wither Skull Fragment item, drop and skull recipe"),

    AFK("afk",
            "The /afk command"),

    TRADER_CONVERSION("traderConversion",
            "Wandering trader to villager conversion"),

    EVOKER_GLOW("evokerGlow",
            "Evokers glow when they summon vexes"),

    HORSE_DEATH_CHEST("horseDeathChest",
            "Horses, donkeys, llamas and other saddlebag animals leave a chest of their belongings when they die"),

    STRUCTURE_SPELL_PROTECTION("structureSpellProtection",
            "Structure spell protection (also needs Ars Nouveau)");

    private final String id;
    private final String description;

    Feature(String id, String description) {
        this.id = id;
        this.description = description;
    }

    public String id() {
        return this.id;
    }

    public String description() {
        return this.description;
    }

    /**
     * Delegates to CommonConfig on every call, with no caching in the enum.
     */
    public boolean isEnabled() {
        return CommonConfig.isEnabled(this);
    }

    /**
     * Scans the constants in declaration order, matching ids exactly and case-sensitively. An
     * unknown or null id gives an empty Optional.
     */
    public static Optional<Feature> byId(String id) {
        return Arrays.stream(values()).filter(feature -> feature.id.equals(id)).findFirst();
    }
}
