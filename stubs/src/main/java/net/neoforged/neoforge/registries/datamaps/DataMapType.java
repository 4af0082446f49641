// Stand-in for NeoForge's DataMapType: a data-driven value attached to registry entries (data/<ns>/data_maps/...).
package net.neoforged.neoforge.registries.datamaps;

import com.mojang.serialization.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;

public record DataMapType<R, T>(ResourceLocation id, ResourceKey<Registry<R>> registryKey, Codec<T> codec, Codec<T> networkCodec, boolean mandatorySync) {
  public static <R, T> Builder<R, T> builder(ResourceLocation id, ResourceKey<Registry<R>> registry, Codec<T> codec) {
    return new Builder<>(id, registry, codec);
  }

  public static final class Builder<R, T> {
    private final ResourceLocation id;
    private final ResourceKey<Registry<R>> registry;
    private final Codec<T> codec;
    private Codec<T> networkCodec;
    private boolean mandatory;

    private Builder(ResourceLocation id, ResourceKey<Registry<R>> registry, Codec<T> codec) {
      this.id = id;
      this.registry = registry;
      this.codec = codec;
    }

    public Builder<R, T> synced(Codec<T> networkCodec, boolean mandatory) {
      this.networkCodec = networkCodec;
      this.mandatory = mandatory;
      return this;
    }

    public DataMapType<R, T> build() { return new DataMapType<>(id, registry, codec, networkCodec, mandatory); }
  }
}
