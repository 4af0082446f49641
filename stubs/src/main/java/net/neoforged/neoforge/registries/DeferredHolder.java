// Stand-in for NeoForge's DeferredHolder: a registry entry by id, looked up on use.
package net.neoforged.neoforge.registries;

import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
  private final ResourceKey<R> key;
  DeferredHolder(ResourceKey<R> key) { this.key = key; }

  @SuppressWarnings("unchecked")
  @Override public T get() {
    return (T) ((Registry<R>) BuiltInRegistries.REGISTRY.get(key.registry())).getHolder(key).orElseThrow().value();
  }
}
