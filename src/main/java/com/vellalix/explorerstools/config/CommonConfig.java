package com.vellalix.explorerstools.config;

import java.util.EnumMap;
import java.util.Map;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Per-feature on/off switches, one section per feature.
 *
 * <p>COMMON configs are not synced to clients, so the server sends its values during
 * configuration, and {@link #isEnabled} prefers them whenever they are present.
 */
public final class CommonConfig {

    public static final ModConfigSpec SPEC;

    /**
     * Filled once in the static block with one entry per Feature, so get never returns null.
     */
    private static final Map<Feature, ModConfigSpec.BooleanValue> ENABLED = new EnumMap<>(Feature.class);

    /** Values received from a server during configuration, or {@code null} if none did. */
    private static volatile Map<Feature, Boolean> synced;

    static {
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();
        for (Feature feature : Feature.values()) {
            // One section per feature, named by its id, e.g. surfaceWarper.enabled.
            builder.push(feature.id());
            ENABLED.put(feature, builder
                    .comment(feature.description() + ". Set to false to switch the feature off completely.",
                            "Disabled items stay registered but leave the creative tab and do nothing; their recipes and drops are removed.",
                            "Takes effect on restart.")
                    .gameRestart()
                    .define("enabled", true));
            builder.pop();
        }
        SPEC = builder.build();
    }

    private CommonConfig() {}

    /** Whether {@code feature} is on, preferring a server's values over the local file. */
    public static boolean isEnabled(Feature feature) {
        // Reads the volatile field once, so a concurrent clearSynced can't null it between the
        // check and the get.
        Map<Feature, Boolean> fromServer = synced;
        if (fromServer != null && fromServer.containsKey(feature)) {
            return fromServer.get(feature);
        }
        return localValue(feature);
    }

    /** The value from the local file (true before it is loaded), ignoring anything a server sent. */
    public static boolean localValue(Feature feature) {
        // Before the file loads, every feature counts as on, the same as the default of true.
        return !SPEC.isLoaded() || ENABLED.get(feature).get();
    }

    /** Stores the values received from a server; they take precedence over the local file. */
    public static void setSynced(Map<Feature, Boolean> values) {
        // Copies the map, so later changes to the caller's map don't reach here; Map.copyOf
        // rejects null keys and values.
        synced = Map.copyOf(values);
    }

    /** Forgets a previous server's values. */
    public static void clearSynced() {
        synced = null;
    }
}
