// Stand-in for NeoForge's DataPackRegistryEvent: mods declare registries whose entries come from data packs.
package net.neoforged.neoforge.registries;

import com.mojang.serialization.*;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.neoforged.bus.api.*;

public abstract class DataPackRegistryEvent extends Event {
  /** One declared registry; a non-null network codec means clients receive its entries. */
  public record Declared<T>(ResourceKey<Registry<T>> key, Codec<T> codec, Codec<T> networkCodec) {}

  public static class NewRegistry extends DataPackRegistryEvent {
    private final List<Declared<?>> declared = new ArrayList<>();

    public <T> void dataPackRegistry(ResourceKey<Registry<T>> key, Codec<T> codec) { dataPackRegistry(key, codec, null); }

    public <T> void dataPackRegistry(ResourceKey<Registry<T>> key, Codec<T> codec, Codec<T> networkCodec) {
      declared.add(new Declared<>(key, codec, networkCodec));
    }

    public List<Declared<?>> declared() { return declared; }
  }
}
