// Stand-in for Minecraft's DataComponentType: a typed slot of item stack data; persistent ones have a codec.
package net.minecraft.core.component;

import com.mojang.serialization.*;
import io.netty.buffer.*;
import net.minecraft.network.codec.*;

public final class DataComponentType<T> {
  private final Codec<T> codec;
  private final StreamCodec<? super ByteBuf, T> streamCodec;

  private DataComponentType(Codec<T> codec, StreamCodec<? super ByteBuf, T> streamCodec) {
    this.codec = codec;
    this.streamCodec = streamCodec;
  }

  /** Null for transient components, which are not saved with the stack. */
  public Codec<T> codec() { return codec; }

  /** Null for components the client is not sent (the stand-in's client shares the server's stacks). */
  public StreamCodec<? super ByteBuf, T> streamCodec() { return streamCodec; }

  public static <T> Builder<T> builder() { return new Builder<>(); }

  public static final class Builder<T> {
    private Codec<T> codec;
    private StreamCodec<? super ByteBuf, T> streamCodec;

    public Builder<T> networkSynchronized(StreamCodec<? super ByteBuf, T> streamCodec) {
      this.streamCodec = streamCodec;
      return this;
    }

    public Builder<T> persistent(Codec<T> codec) {
      this.codec = codec;
      return this;
    }

    public DataComponentType<T> build() { return new DataComponentType<>(codec, streamCodec); }
  }
}
