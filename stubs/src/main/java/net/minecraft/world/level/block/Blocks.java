// Stand-in for Minecraft's Blocks: the vanilla blocks the mod, its data and the host name.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.material.*;

public final class Blocks {
  public static final Block AIR = register("air", new Block(false, true, null));
  public static final Block STONE = solid("stone");
  public static final Block DIRT = solid("dirt");
  public static final Block GRASS_BLOCK = solid("grass_block");
  public static final Block NETHERRACK = solid("netherrack");
  public static final Block OBSIDIAN = solid("obsidian");
  public static final Block SHORT_GRASS = register("short_grass", new Block(false, true, null));
  public static final Block WATER = fluid("water", Fluids.WATER);
  public static final Block LAVA = fluid("lava", Fluids.LAVA);
  public static final Block NETHER_PORTAL = register("nether_portal", new Block(false, false, null));
  public static final Block CHEST = register("chest", new ChestBlock());
  public static final Block MAGMA_BLOCK = solid("magma_block");
  public static final Block CACTUS = solid("cactus");
  public static final Block CAMPFIRE = solid("campfire");
  public static final Block FIRE = register("fire", new Block(false, true, null));
  public static final Block SOUL_FIRE = register("soul_fire", new Block(false, true, null));
  public static final Block SOUL_CAMPFIRE = solid("soul_campfire");
  public static final Block WITHER_ROSE = register("wither_rose", new Block(false, true, null));
  public static final Block SWEET_BERRY_BUSH = register("sweet_berry_bush", new Block(false, false, null));
  public static final Block POINTED_DRIPSTONE = solid("pointed_dripstone");
  public static final Block POWDER_SNOW = register("powder_snow", new Block(false, false, null));
  public static final Block RED_BED = solid("red_bed");

  private Blocks() {}

  private static Block solid(String name) { return register(name, new Block(true, false, null)); }

  private static Block fluid(String name, Fluid fluid) { return register(name, new Block(false, true, fluid)); }

  private static Block register(String name, Block block) {
    BuiltInRegistries.BLOCK.register(ResourceLocation.withDefaultNamespace(name), block);
    return block;
  }
}
