// Stand-in for FML's ModConfigs: every known config by mod id (the mods' own, and other mods' files named at start).
package net.neoforged.fml.config;

import java.util.*;

public final class ModConfigs {
  private static final List<ModConfig> CONFIGS = new ArrayList<>();

  private ModConfigs() {}

  public static void add(ModConfig config) { CONFIGS.add(config); }

  public static List<ModConfig> getModConfigs(String modId) {
    return CONFIGS.stream().filter(c -> c.getModId().equals(modId)).toList();
  }

  public static List<ModConfig> all() { return List.copyOf(CONFIGS); }
}
