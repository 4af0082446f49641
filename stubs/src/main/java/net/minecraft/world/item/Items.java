// Stand-in for Minecraft's Items: the vanilla items the mod, its data and the host name.
package net.minecraft.world.item;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public final class Items {
  public static final Item COMPASS = register("compass", new Item.Properties());
  public static final Item EMERALD_BLOCK = register("emerald_block", new Item.Properties());
  public static final Item SADDLE = register("saddle", new Item.Properties().stacksTo(1));
  public static final Item CHEST = register("chest", new Item.Properties());
  public static final Item WHITE_CARPET = register("white_carpet", new Item.Properties());
  public static final Item WITHER_SKELETON_SKULL = register("wither_skeleton_skull", new Item.Properties().rarity(Rarity.UNCOMMON));
  public static final Item COAL = register("coal", new Item.Properties());
  public static final Item BONE = register("bone", new Item.Properties());
  public static final Item ROTTEN_FLESH = register("rotten_flesh", new Item.Properties());
  public static final Item DIAMOND = register("diamond", new Item.Properties());
  public static final Item AMETHYST_SHARD = register("amethyst_shard", new Item.Properties());

  private Items() {}

  private static Item register(String name, Item.Properties properties) {
    Item item = new Item(properties);
    BuiltInRegistries.ITEM.register(ResourceLocation.withDefaultNamespace(name), item);
    return item;
  }
}
