// Stand-in for Minecraft's RegistryAccess: the registries one side knows, built-in ones included.
package net.minecraft.core;

import java.util.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

/**
 * Minecraft's RegistryAccess is an interface with no add method.
 */
public class RegistryAccess {
  private final Map<ResourceKey<?>, Registry<?>> registries = new LinkedHashMap<>();
  public <T> Registry<T> add(Registry<T> registry) { registries.put(registry.key(), registry); return registry; }
  public Map<ResourceKey<?>, Registry<?>> own() { return registries; }

  @SuppressWarnings("unchecked")
  public <T> Optional<Registry<T>> registry(ResourceKey<? extends Registry<? extends T>> key) {
    return Optional.ofNullable((Registry<T>) registries.getOrDefault(key, BuiltInRegistries.REGISTRY.get(key.location())));
  }

  public <T> Registry<T> registryOrThrow(ResourceKey<? extends Registry<? extends T>> key) { return this.<T>registry(key).orElseThrow(); }
}
