// Stand-in for Minecraft's Holder: a value, with its registry key and tags when it is registered.
package net.minecraft.core;

import java.util.*;
import net.minecraft.resources.*;
import net.minecraft.tags.*;
import net.neoforged.neoforge.registries.datamaps.*;

public interface Holder<T> {
  T value();
  default Optional<ResourceKey<T>> unwrapKey() { return Optional.empty(); }
  default boolean is(TagKey<T> tag) { return false; }
  default <A> A getData(DataMapType<T, A> type) { return null; } // NeoForge's data-map lookup
  static <T> Holder<T> direct(T value) { return new Direct<>(value); }
  record Direct<T>(T value) implements Holder<T> {}

  final class Reference<T> implements Holder<T> {
    private final Registry<T> registry;
    private final ResourceKey<T> key;
    private final T value;
    final Set<TagKey<T>> tags = new HashSet<>();
    Reference(Registry<T> registry, ResourceKey<T> key, T value) { this.registry = registry; this.key = key; this.value = value; }
    public ResourceKey<T> key() { return key; }
    /**
     * Unlike Minecraft, never throws for an unbound value.
     */
    @Override public T value() { return value; }
    @Override public Optional<ResourceKey<T>> unwrapKey() { return Optional.of(key); }
    /**
     * Unlike Minecraft, never throws for unbound tags; the set starts empty.
     */
    @Override public boolean is(TagKey<T> tag) { return tags.contains(tag); }
    @Override public <A> A getData(DataMapType<T, A> type) { return registry.getData(type, key); }
    @Override public String toString() { return "Reference{" + key + "=" + value + "}"; }
  }
}
