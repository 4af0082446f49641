// Stand-in for Minecraft's DataComponents: the vanilla item components the mod and host use.
package net.minecraft.core.component;

import net.minecraft.core.registries.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.component.*;
import net.minecraft.world.item.enchantment.*;

public final class DataComponents {
  public static final DataComponentType<Component> CUSTOM_NAME = register("custom_name");
  public static final DataComponentType<LodestoneTracker> LODESTONE_TRACKER = register("lodestone_tracker");
  public static final DataComponentType<Boolean> ENCHANTMENT_GLINT_OVERRIDE = register("enchantment_glint_override");
  public static final DataComponentType<Integer> DAMAGE = register("damage");
  public static final DataComponentType<ItemEnchantments> ENCHANTMENTS = register("enchantments");

  /**
   * These types carry no codecs here, unlike Minecraft's, which give these components codecs.
   */
  private static <T> DataComponentType<T> register(String name) {
    DataComponentType<T> type = new DataComponentType<>();
    BuiltInRegistries.DATA_COMPONENT_TYPE.register(ResourceLocation.withDefaultNamespace(name), type);
    return type;
  }
}
