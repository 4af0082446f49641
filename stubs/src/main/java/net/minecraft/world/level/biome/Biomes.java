// Stand-in for Minecraft's Biomes: keys of the vanilla biomes the host registers.
package net.minecraft.world.level.biome;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

/**
 * Only four biomes, each registered as an empty Biome, unlike Minecraft.
 */
public final class Biomes {
  public static final ResourceKey<Biome> PLAINS = key("plains"), DESERT = key("desert"), NETHER_WASTES = key("nether_wastes"),
      THE_END = key("the_end");

  private static ResourceKey<Biome> key(String name) {
    return ResourceKey.create(Registries.BIOME, ResourceLocation.withDefaultNamespace(name));
  }

  public static void bootstrap(Registry<Biome> registry) {
    for (ResourceKey<Biome> key : List.of(PLAINS, DESERT, NETHER_WASTES, THE_END)) registry.register(key.location(), new Biome());
  }
}
