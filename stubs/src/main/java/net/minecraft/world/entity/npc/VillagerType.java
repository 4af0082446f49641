// Stand-in for Minecraft's VillagerType: a villager's look, chosen by the biome it lives in.
package net.minecraft.world.entity.npc;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.level.biome.*;

public record VillagerType(String name) {
  public static final VillagerType PLAINS = new VillagerType("plains");
  public static final VillagerType DESERT = new VillagerType("desert");
  public static final VillagerType SNOW = new VillagerType("snow");
  public static final VillagerType TAIGA = new VillagerType("taiga");
  public static final VillagerType SAVANNA = new VillagerType("savanna");
  private static final Map<Object, VillagerType> BY_BIOME = Map.of(Biomes.DESERT, DESERT, Biomes.SNOWY_PLAINS, SNOW, Biomes.TAIGA, TAIGA, Biomes.SAVANNA, SAVANNA);

  /** Plains for any biome without a type of its own. */
  public static VillagerType byBiome(Holder<Biome> biome) {
    return biome.unwrapKey().map(k -> BY_BIOME.getOrDefault(k, PLAINS)).orElse(PLAINS);
  }
}
