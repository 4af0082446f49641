// Stand-in for Minecraft's ResourceKey: an interned (registry, id) pair, so keys compare by identity.
package net.minecraft.resources;

import com.mojang.serialization.*;
import io.netty.buffer.*;
import java.util.*;
import java.util.concurrent.*;
import net.minecraft.core.*;
import net.minecraft.network.codec.*;

public final class ResourceKey<T> {
  private static final Map<String, ResourceKey<?>> INTERNED = new ConcurrentHashMap<>();
  private final ResourceLocation registryName, location;

  private ResourceKey(ResourceLocation registryName, ResourceLocation location) {
    this.registryName = registryName;
    this.location = location;
  }

  @SuppressWarnings("unchecked")
  private static <T> ResourceKey<T> intern(ResourceLocation registry, ResourceLocation location) {
    return (ResourceKey<T>) INTERNED.computeIfAbsent(registry + " / " + location, k -> new ResourceKey<>(registry, location));
  }

  public static <T> ResourceKey<T> create(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
    return intern(registry.location, location);
  }

  public static <T> ResourceKey<Registry<T>> createRegistryKey(ResourceLocation location) {
    return intern(ResourceLocation.withDefaultNamespace("root"), location);
  }

  public static <T> Codec<ResourceKey<T>> codec(ResourceKey<? extends Registry<T>> registry) {
    return ResourceLocation.CODEC.xmap(id -> create(registry, id), ResourceKey::location);
  }

  public ResourceLocation location() { return location; }
  public ResourceLocation registry() { return registryName; }
  @Override public String toString() { return "ResourceKey[" + registryName + " / " + location + "]"; }

  public static <T> StreamCodec<ByteBuf, ResourceKey<T>> streamCodec(ResourceKey<? extends Registry<T>> registry) {
    return ResourceLocation.STREAM_CODEC.map(id -> create(registry, id), ResourceKey::location);
  }
}
