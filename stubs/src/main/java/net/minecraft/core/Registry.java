// Stand-in for Minecraft's registries: ids, keys and holders of one kind, with tags and data maps.
package net.minecraft.core;

import com.mojang.serialization.*;
import java.util.*;
import java.util.stream.*;
import net.minecraft.resources.*;
import net.minecraft.tags.*;
import net.neoforged.neoforge.registries.datamaps.*;

/**
 * Minecraft's Registry is an interface; this stub is a plain class with no numeric ids and no
 * freezing.
 */
public class Registry<T> implements Iterable<T> {
  private final ResourceKey<? extends Registry<T>> key;
  private final Map<ResourceLocation, Holder.Reference<T>> byId = new LinkedHashMap<>();
  private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
  private final Map<TagKey<T>, HolderSet.Named<T>> tags = new HashMap<>();
  private final Map<DataMapType<T, ?>, Map<ResourceKey<T>, ?>> dataMaps = new HashMap<>();
  public Registry(ResourceKey<? extends Registry<T>> key) { this.key = key; }
  public ResourceKey<? extends Registry<T>> key() { return key; }

  /**
   * Registering an id twice quietly replaces the old holder here, while Minecraft's MappedRegistry
   * throws on a duplicate key.
   */
  public Holder.Reference<T> register(ResourceLocation id, T value) {
    Holder.Reference<T> holder = new Holder.Reference<>(this, ResourceKey.create(key, id), value);
    byId.put(id, holder);
    byValue.put(value, holder);
    return holder;
  }

  public T get(ResourceLocation id) { return getHolder(id).map(Holder::value).orElse(null); }
  public T get(ResourceKey<T> key) { return get(key.location()); }
  public ResourceLocation getKey(T value) { return byValue.containsKey(value) ? byValue.get(value).key().location() : null; }
  public Set<ResourceLocation> keySet() { return Collections.unmodifiableSet(byId.keySet()); }
  public Optional<Holder.Reference<T>> getHolder(ResourceKey<T> key) { return getHolder(key.location()); }
  public Optional<Holder.Reference<T>> getHolder(ResourceLocation id) { return Optional.ofNullable(byId.get(id)); }
  public Holder.Reference<T> getHolderOrThrow(ResourceKey<T> key) { return getHolder(key).orElseThrow(); }
  public Holder<T> wrapAsHolder(T value) { return byValue.containsKey(value) ? byValue.get(value) : Holder.direct(value); }
  public Stream<Holder.Reference<T>> holders() { return byId.values().stream(); }
  public Optional<HolderSet.Named<T>> getTag(TagKey<T> tag) { return Optional.ofNullable(tags.get(tag)); }
  @Override public Iterator<T> iterator() { return byId.values().stream().map(Holder::value).iterator(); }

  // Replaces every tag of this registry, as a data reload does.
  public void bindTags(Map<TagKey<T>, List<Holder<T>>> contents) {
    tags.clear();
    byId.values().forEach(h -> h.tags.clear());
    contents.forEach((tag, holders) -> {
      tags.put(tag, new HolderSet.Named<>(tag, holders));
      for (Holder<T> h : holders) if (h instanceof Holder.Reference<T> ref) ref.tags.add(tag);
    });
  }

  @SuppressWarnings("unchecked")
  public <A> A getData(DataMapType<T, A> type, ResourceKey<T> key) {
    Map<ResourceKey<T>, ?> values = dataMaps.get(type);
    return values == null ? null : (A) values.get(key);
  }

  public void setDataMap(DataMapType<T, ?> type, Map<ResourceKey<T>, ?> values) { dataMaps.put(type, values); }
  public Codec<T> byNameCodec() { return holderByNameCodec().xmap(Holder::value, this::wrapAsHolder); }

  public Codec<Holder<T>> holderByNameCodec() {
    return ResourceLocation.CODEC.comapFlatMap(id -> getHolder(id).<DataResult<Holder<T>>>map(DataResult::success)
        .orElseGet(() -> DataResult.error(() -> "Unknown registry key in " + key.location() + ": " + id)),
        h -> h.unwrapKey().orElseThrow().location());
  }
}
