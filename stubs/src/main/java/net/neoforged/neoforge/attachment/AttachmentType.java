// Stand-in for NeoForge's AttachmentType: data on an entity, saved when it has a codec.
package net.neoforged.neoforge.attachment;

import com.google.gson.*;
import com.mojang.serialization.*;
import java.util.function.*;

public final class AttachmentType<T> {
  private final Supplier<T> defaultValue;
  private Codec<T> codec;
  private AttachmentType(Supplier<T> defaultValue) { this.defaultValue = defaultValue; }
  public static <T> AttachmentType<T> builder(Supplier<T> defaultValue) { return new AttachmentType<>(defaultValue); }
  public AttachmentType<T> serialize(Codec<T> codec) { this.codec = codec; return this; }
  public AttachmentType<T> build() { return this; }
  public T createDefault() { return defaultValue.get(); }
  /** Null when the attachment is not saved. */
  public Codec<T> codec() { return codec; }
  @SuppressWarnings("unchecked") public JsonElement encode(Object value) { return codec.encodeStart((T) value).getOrThrow(); }
  public T decode(JsonElement json) { return codec.parse(json).getOrThrow(); }
}
