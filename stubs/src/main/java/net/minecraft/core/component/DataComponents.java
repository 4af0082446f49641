// Stand-in for Minecraft's DataComponents: the vanilla item components the mod and host use.
package net.minecraft.core.component;

import com.mojang.serialization.*;
import net.minecraft.core.registries.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.component.*;
import net.minecraft.world.item.enchantment.*;

public final class DataComponents {
  public static final DataComponentType<Component> CUSTOM_NAME = register("custom_name", ComponentSerialization.CODEC);
  public static final DataComponentType<LodestoneTracker> LODESTONE_TRACKER = register("lodestone_tracker", LodestoneTracker.CODEC);
  public static final DataComponentType<Boolean> ENCHANTMENT_GLINT_OVERRIDE = register("enchantment_glint_override", Codec.BOOL);
  public static final DataComponentType<Integer> DAMAGE = register("damage", Codec.INT);
  public static final DataComponentType<ItemEnchantments> ENCHANTMENTS = register("enchantments", null);

  private DataComponents() {}

  private static <T> DataComponentType<T> register(String name, Codec<T> codec) {
    DataComponentType<T> type = DataComponentType.<T>builder().persistent(codec).build();
    BuiltInRegistries.DATA_COMPONENT_TYPE.register(ResourceLocation.withDefaultNamespace(name), type);
    return type;
  }
}
