// Stand-in for Minecraft's BuiltInRegistries: the registries filled in code and by RegisterEvent.
package net.minecraft.core.registries;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.component.*;
import net.minecraft.resources.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.material.*;

public final class BuiltInRegistries {
  /**
   * This is a plain map from registry id to registry, where Minecraft uses a registry of
   * registries.
   */
  public static final Map<ResourceLocation, Registry<?>> REGISTRY = new LinkedHashMap<>();
  public static final Registry<Block> BLOCK = create(Registries.BLOCK);
  public static final Registry<Fluid> FLUID = create(Registries.FLUID);
  public static final Registry<Item> ITEM = create(Registries.ITEM);
  public static final Registry<EntityType<?>> ENTITY_TYPE = create(Registries.ENTITY_TYPE);
  public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = create(Registries.CREATIVE_MODE_TAB);
  public static final Registry<DataComponentType<?>> DATA_COMPONENT_TYPE = create(Registries.DATA_COMPONENT_TYPE);
  public static final Registry<MobEffect> MOB_EFFECT = create(Registries.MOB_EFFECT);
  public static final Registry<Attribute> ATTRIBUTE = create(Registries.ATTRIBUTE);

  public static <T> Registry<T> create(ResourceKey<? extends Registry<T>> key) {
    Registry<T> registry = new Registry<>(key);
    REGISTRY.put(key.location(), registry);
    return registry;
  }
}
