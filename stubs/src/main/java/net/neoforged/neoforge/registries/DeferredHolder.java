// Stand-in for NeoForge's DeferredHolder: a registry entry known by id before it is registered, bound on first use.
package net.neoforged.neoforge.registries;

import java.util.*;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.tags.*;
import net.neoforged.neoforge.registries.datamaps.*;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
  private final ResourceKey<R> key;

  protected DeferredHolder(ResourceKey<R> key) { this.key = key; }

  @SuppressWarnings("unchecked")
  private Holder.Reference<R> reference() {
    Registry<R> registry = (Registry<R>) BuiltInRegistries.REGISTRY.get(key.registry());
    return (registry == null ? Optional.<Holder.Reference<R>>empty() : registry.getHolder(key))
        .orElseThrow(() -> new IllegalStateException("Registry object not present: " + key.location()));
  }

  @SuppressWarnings("unchecked")
  @Override
  public T get() { return (T) reference().value(); }

  @Override
  public R value() { return get(); }

  public ResourceLocation getId() { return key.location(); }

  public ResourceKey<R> getKey() { return key; }

  @Override
  public Optional<ResourceKey<R>> unwrapKey() { return Optional.of(key); }

  @Override
  public boolean is(TagKey<R> tag) { return reference().is(tag); }

  @Override
  public <A> A getData(DataMapType<R, A> type) { return reference().getData(type); }
}
