// Stand-in for NeoForge's DataMapType: data-driven values attached to registry entries.
package net.neoforged.neoforge.registries.datamaps;

import com.mojang.serialization.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;

public record DataMapType<R, T>(ResourceLocation id, ResourceKey<Registry<R>> registryKey, Codec<T> codec) {
  // The builder is the type itself; client and server share one JVM's registries, so sync is a no-op.
  public static <R, T> DataMapType<R, T> builder(ResourceLocation id, ResourceKey<Registry<R>> registry, Codec<T> codec) {
    return new DataMapType<>(id, registry, codec);
  }

  public DataMapType<R, T> synced(Codec<T> networkCodec, boolean mandatory) { return this; }
  public DataMapType<R, T> build() { return this; }
}
