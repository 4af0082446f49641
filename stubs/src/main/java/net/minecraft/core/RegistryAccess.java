// Stand-in for Minecraft's RegistryAccess: the registries one side (server or client) knows, built-in ones included.
package net.minecraft.core;

import java.util.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public class RegistryAccess {
  private final Map<ResourceKey<?>, Registry<?>> registries = new LinkedHashMap<>();

  public <T> Registry<T> add(Registry<T> registry) {
    registries.put(registry.key(), registry);
    return registry;
  }

  public Map<ResourceKey<?>, Registry<?>> own() { return registries; }

  @SuppressWarnings("unchecked")
  public <T> Optional<Registry<T>> registry(ResourceKey<? extends Registry<? extends T>> key) {
    Registry<?> found = registries.get(key);
    if (found == null) found = BuiltInRegistries.REGISTRY.get(key.location());
    return Optional.ofNullable((Registry<T>) found);
  }

  public <T> Registry<T> registryOrThrow(ResourceKey<? extends Registry<? extends T>> key) {
    return this.<T>registry(key).orElseThrow(() -> new IllegalStateException("Missing registry: " + key));
  }
}
