// Stand-in for NeoForge's DataPackRegistryEvent: mods declare data pack registries.
package net.neoforged.neoforge.registries;

import com.mojang.serialization.*;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.neoforged.bus.api.*;

/**
 * In this stub, dataPackRegistry only appends each declaration to a list, whereas NeoForge builds
 * a registry loaded from data packs.
 */
public abstract class DataPackRegistryEvent extends Event {
  public record Declared<T>(ResourceKey<Registry<T>> key, Codec<T> codec, Codec<T> networkCodec) {}

  public static class NewRegistry extends DataPackRegistryEvent {
    private final List<Declared<?>> declared = new ArrayList<>();
    public <T> void dataPackRegistry(ResourceKey<Registry<T>> key, Codec<T> codec, Codec<T> networkCodec) {
      declared.add(new Declared<>(key, codec, networkCodec));
    }

    public List<Declared<?>> declared() { return declared; }
  }
}
