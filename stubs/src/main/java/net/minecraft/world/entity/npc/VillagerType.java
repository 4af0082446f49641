// Stand-in for Minecraft's VillagerType: chosen by biome (desert, else plains).
package net.minecraft.world.entity.npc;

import net.minecraft.core.*;
import net.minecraft.world.level.biome.*;

public enum VillagerType {
  PLAINS, DESERT;

  public static VillagerType byBiome(Holder<Biome> biome) {
    return biome.unwrapKey().filter(Biomes.DESERT::equals).isPresent() ? DESERT : PLAINS;
  }
}
