// Stand-in for Minecraft's Blocks: the vanilla blocks the mod, its data and tests name.
package net.minecraft.world.level.block;

import java.util.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.material.*;

/**
 * Registers only these blocks, the tag-only ones as plain solid blocks, unlike Minecraft's full
 * set.
 */
public final class Blocks {
  public static final Block AIR = register("air", new Block(false, true, null));
  public static final Block STONE = solid("stone");
  public static final Block GRASS_BLOCK = solid("grass_block");
  public static final Block WATER = register("water", new Block(false, true, Fluids.WATER));
  public static final Block LAVA = register("lava", new Block(false, true, Fluids.LAVA));
  public static final Block NETHER_PORTAL = register("nether_portal", new Block(false, false, null));
  public static final Block CHEST = register("chest", new ChestBlock());
  public static final Block MAGMA_BLOCK = solid("magma_block");

  static { // blocks only the mod's block tags name
    for (String name : List.of("campfire", "soul_campfire", "cactus", "pointed_dripstone")) solid(name);
  }

  private static Block solid(String name) { return register(name, new Block(true, false, null)); }

  private static Block register(String name, Block block) {
    BuiltInRegistries.BLOCK.register(ResourceLocation.withDefaultNamespace(name), block);
    return block;
  }
}
