package com.vellalix.explorerstools.compat;

import com.electronwill.nightconfig.core.UnmodifiableConfig;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.fml.ModList;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.config.ModConfigs;

/**
 * Which vanilla structures to suppress because a loaded mod replaces them.
 *
 * <p>Each switch names the mod, the boolean key in that mod's own config that turns its vanilla
 * counterpart off, the default used when the key cannot be found, and the vanilla structures it
 * covers.
 */
public final class SuppressedStructures {
    /**
     * Several switches may list the same structure; get() merges them into a set, so overlaps are
     * harmless.
     */
    private record Switch(String modId, String configKey, boolean defaultValue, List<ResourceLocation> structures) {}

    private static ResourceLocation vanilla(String path) {
        return ResourceLocation.withDefaultNamespace(path);
    }

    /**
     * Both betterdeserttemples and idas cover desert_pyramid, so either mod alone, with its switch
     * on, suppresses it.
     */
    private static final List<Switch> SWITCHES = List.of(
            new Switch("betterfortresses", "Disable Vanilla Nether Fortresses", true, List.of(vanilla("fortress"))),
            new Switch("betterdeserttemples", "Disable Vanilla Pyramids", true, List.of(vanilla("desert_pyramid"))),
            new Switch("idas", "Disable Vanilla Desert Pyramid", true, List.of(vanilla("desert_pyramid"))),
            new Switch("betterjungletemples", "Disable Vanilla Jungle Temples", true, List.of(vanilla("jungle_pyramid"))),
            new Switch("bettermineshafts", "Disable Vanilla Mineshafts", true, List.of(vanilla("mineshaft"), vanilla("mineshaft_mesa"))),
            new Switch("betteroceanmonuments", "Disable Vanilla Ocean Monuments", true, List.of(vanilla("monument"))),
            new Switch("betterwitchhuts", "Disable Vanilla Witch Huts", true, List.of(vanilla("swamp_hut"))),
            // Default off: vanilla villages stay unless the config says otherwise.
            new Switch("integrated_villages", "Disable Vanilla Villages", false, List.of(
                    vanilla("village_plains"), vanilla("village_desert"), vanilla("village_savanna"),
                    vanilla("village_snowy"), vanilla("village_taiga"))));

    private SuppressedStructures() {}

    /** The union of every vanilla structure whose switch is on for a loaded mod. */
    public static Set<ResourceLocation> get() {
        // A set, so a structure named by two enabled switches appears once.
        Set<ResourceLocation> suppressed = new HashSet<>();
        for (Switch type : SWITCHES) {
            // The load check comes first, so configs are only searched for mods that are present.
            if (ModList.get().isLoaded(type.modId()) && read(type)) {
                suppressed.addAll(type.structures());
            }
        }
        return suppressed;
    }

    /**
     * Read the switch from whichever of the mod's loaded configs carries it, falling back to the
     * switch's default.
     */
    private static boolean read(Switch type) {
        // The first loaded config that holds the key as a boolean decides. Configs not yet loaded
        // are skipped, and if none holds the key the default applies.
        for (ModConfig config : ModConfigs.getModConfigs(type.modId())) {
            if (config.getLoadedConfig() == null) {
                continue;
            }
            Boolean value = find(config.getLoadedConfig().config(), type.configKey());
            if (value != null) {
                return value;
            }
        }
        return type.defaultValue();
    }

    /**
     * Searches the config tree recursively, so the key is found under whatever category holds it.
     */
    private static Boolean find(UnmodifiableConfig config, String key) {
        for (UnmodifiableConfig.Entry entry : config.entrySet()) {
            Object value = entry.getValue();
            // A matching key only counts when its value is a boolean. Otherwise the search goes
            // on, including into that entry if it is a category.
            if (key.equals(entry.getKey()) && value instanceof Boolean answer) {
                return answer;
            }
            // Depth-first in entry order, so if the key appears in two categories, whichever is
            // reached first wins.
            if (value instanceof UnmodifiableConfig nested) {
                Boolean found = find(nested, key);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
