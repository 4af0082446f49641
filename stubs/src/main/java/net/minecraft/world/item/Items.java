// Stand-in for Minecraft's Items: the vanilla items the mod, its data and the host name.
package net.minecraft.world.item;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

/**
 * Registers only these vanilla items, unlike Minecraft's Items, which registers every vanilla
 * item.
 */
public final class Items {
  public static final Item COMPASS = register("compass", 64);
  public static final Item EMERALD_BLOCK = register("emerald_block", 64);
  public static final Item SADDLE = register("saddle", 1);
  public static final Item CHEST = register("chest", 64);
  public static final Item WHITE_CARPET = register("white_carpet", 64);
  public static final Item WITHER_SKELETON_SKULL = register("wither_skeleton_skull", 64);
  public static final Item COAL = register("coal", 64);
  public static final Item BONE = register("bone", 64);
  public static final Item ROTTEN_FLESH = register("rotten_flesh", 64);
  public static final Item DIAMOND = register("diamond", 64);

  static { // items only the mod's recipes name
    for (String name : java.util.List.of("blaze_rod", "obsidian", "amethyst_shard", "moss_block", "nether_brick", "quartz", "redstone")) register(name, 64);
  }

  private static Item register(String name, int maxStackSize) {
    Item item = new Item(new Item.Properties().stacksTo(maxStackSize));
    BuiltInRegistries.ITEM.register(ResourceLocation.withDefaultNamespace(name), item);
    return item;
  }
}
