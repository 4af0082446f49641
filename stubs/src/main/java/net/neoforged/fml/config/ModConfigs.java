// Stand-in for FML's ModConfigs: the known configs by mod id, other mods' files included.
package net.neoforged.fml.config;

import java.util.*;

public final class ModConfigs {
  private static final List<ModConfig> CONFIGS = new ArrayList<>();
  public static void add(ModConfig config) { CONFIGS.add(config); }
  public static List<ModConfig> getModConfigs(String modId) { return CONFIGS.stream().filter(c -> c.getModId().equals(modId)).toList(); }
}
