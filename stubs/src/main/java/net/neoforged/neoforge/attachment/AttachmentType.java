// Stand-in for NeoForge's AttachmentType: extra data on an entity, made from a default supplier, saved when it has a codec.
package net.neoforged.neoforge.attachment;

import com.google.gson.*;
import com.mojang.serialization.*;
import java.util.function.*;

public final class AttachmentType<T> {
  private final Supplier<T> defaultValue;
  private final Codec<T> codec;

  private AttachmentType(Supplier<T> defaultValue, Codec<T> codec) {
    this.defaultValue = defaultValue;
    this.codec = codec;
  }

  public static <T> Builder<T> builder(Supplier<T> defaultValue) { return new Builder<>(defaultValue); }

  public T createDefault() { return defaultValue.get(); }

  /** Null when the attachment is not saved with its holder. */
  public Codec<T> codec() { return codec; }

  @SuppressWarnings("unchecked")
  public JsonElement encode(Object value) { return codec.encodeStart((T) value).getOrThrow(); }

  public T decode(JsonElement json) { return codec.parse(json).getOrThrow(); }

  public static final class Builder<T> {
    private final Supplier<T> defaultValue;
    private Codec<T> codec;

    private Builder(Supplier<T> defaultValue) { this.defaultValue = defaultValue; }

    public Builder<T> serialize(Codec<T> codec) {
      this.codec = codec;
      return this;
    }

    public AttachmentType<T> build() { return new AttachmentType<>(defaultValue, codec); }
  }
}
