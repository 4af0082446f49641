// Stand-in for DataFixerUpper's MapCodec: a value stored as fields of a Gson JsonObject.
package com.mojang.serialization;

import com.google.gson.*;
import com.mojang.serialization.codecs.*;
import java.util.function.*;

public abstract class MapCodec<A> {
  public abstract DataResult<A> decode(JsonObject json);

  // Adds this value's fields to 'into' and returns it.
  public abstract DataResult<JsonObject> encode(A value, JsonObject into);

  public static <A> MapCodec<A> of(BiFunction<? super A, JsonObject, DataResult<JsonObject>> encoder,
      Function<JsonObject, DataResult<A>> decoder) {
    return new MapCodec<>() {
      @Override public DataResult<A> decode(JsonObject json) { return decoder.apply(json); }
      @Override public DataResult<JsonObject> encode(A value, JsonObject into) { return encoder.apply(value, into); }
    };
  }

  public Codec<A> codec() {
    return Codec.of(a -> encode(a, new JsonObject()).map(Function.<JsonElement>identity()),
        json -> json instanceof JsonObject obj ? decode(obj) : DataResult.error(() -> "Not a JSON object: " + json));
  }

  public <S> MapCodec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
    return of((s, into) -> encode(from.apply(s), into), json -> decode(json).map(to));
  }

  public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) { return RecordCodecBuilder.of(getter, this); }
}
