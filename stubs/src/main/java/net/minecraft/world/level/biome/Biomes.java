// Stand-in for Minecraft's Biomes: keys of the vanilla biomes the host registers.
package net.minecraft.world.level.biome;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public final class Biomes {
  public static final ResourceKey<Biome> PLAINS = key("plains");
  public static final ResourceKey<Biome> DESERT = key("desert");
  public static final ResourceKey<Biome> SNOWY_PLAINS = key("snowy_plains");
  public static final ResourceKey<Biome> TAIGA = key("taiga");
  public static final ResourceKey<Biome> SAVANNA = key("savanna");
  public static final ResourceKey<Biome> NETHER_WASTES = key("nether_wastes");
  public static final ResourceKey<Biome> THE_END = key("the_end");

  private Biomes() {}

  private static ResourceKey<Biome> key(String name) {
    return ResourceKey.create(Registries.BIOME, ResourceLocation.withDefaultNamespace(name));
  }

  public static void bootstrap(Registry<Biome> registry) {
    for (ResourceKey<Biome> key : new ResourceKey[] {PLAINS, DESERT, SNOWY_PLAINS, TAIGA, SAVANNA, NETHER_WASTES, THE_END}) {
      registry.register(key.location(), new Biome());
    }
  }
}
