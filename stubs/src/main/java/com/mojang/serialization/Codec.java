// Stand-in for DataFixerUpper's Codec: JSON (Gson) only.
package com.mojang.serialization;

import com.google.gson.*;
import java.util.*;
import java.util.function.*;

public interface Codec<A> {
  DataResult<A> parse(JsonElement json);
  DataResult<JsonElement> encodeStart(A value);

  Codec<String> STRING = primitive("a string", JsonPrimitive::isString, JsonPrimitive::getAsString);
  Codec<Boolean> BOOL = primitive("a boolean", JsonPrimitive::isBoolean, JsonPrimitive::getAsBoolean);
  /**
   * Here a non-integral or out-of-range number is an error, whereas DataFixerUpper's INT over JSON
   * takes Number.intValue, so 2.5 reads as 2.
   */
  Codec<Integer> INT = primitive("an int", JsonPrimitive::isNumber, p -> p.getAsBigDecimal().intValueExact());
  Codec<Float> FLOAT = primitive("a float", JsonPrimitive::isNumber, JsonPrimitive::getAsFloat);

  static <A> Codec<A> of(Function<? super A, DataResult<JsonElement>> encoder, Function<JsonElement, DataResult<A>> decoder) {
    return new Codec<>() {
      @Override public DataResult<A> parse(JsonElement json) { return decoder.apply(json); }
      @Override public DataResult<JsonElement> encodeStart(A value) { return encoder.apply(value); }
    };
  }

  private static <A> Codec<A> primitive(String what, Predicate<JsonPrimitive> is, Function<JsonPrimitive, A> get) {
    return of(a -> DataResult.success(new Gson().toJsonTree(a)), json -> {
      try {
        if (json instanceof JsonPrimitive p && is.test(p)) return DataResult.success(get.apply(p));
      } catch (RuntimeException e) {} // not integral / out of range
      return DataResult.error(() -> "Not " + what + ": " + json);
    });
  }

  static <T, U> Codec<T> withAlternative(Codec<T> primary, Codec<U> alternative, Function<U, T> converter) {
    return of(primary::encodeStart, json -> {
      DataResult<T> first = primary.parse(json);
      return first.isError() ? alternative.parse(json).map(converter) : first;
    });
  }

  default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
    return of(s -> encodeStart(from.apply(s)), json -> parse(json).map(to));
  }

  default <S> Codec<S> comapFlatMap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends A> from) {
    return of(s -> encodeStart(from.apply(s)), json -> parse(json).flatMap(to));
  }

  default Codec<A> validate(Function<? super A, ? extends DataResult<A>> check) {
    return of(a -> check.apply(a).flatMap(this::encodeStart), json -> parse(json).flatMap(check));
  }

  default Codec<List<A>> listOf() {
    return of(list -> {
      JsonArray array = new JsonArray();
      for (A a : list) array.add(encodeStart(a).getOrThrow());
      return DataResult.success(array);
    }, json -> {
      if (!(json instanceof JsonArray array)) return DataResult.error(() -> "Not a list: " + json);
      List<A> out = new ArrayList<>();
      for (int i = 0; i < array.size(); i++) {
        int index = i;
        DataResult<A> r = parse(array.get(i)).mapError(m -> "Element " + index + ": " + m);
        // Stops at the first bad element with no partial result, whereas DataFixerUpper's list
        // codec reads every element and keeps the good ones as a partial result.
        if (r.isError()) return r.map(a -> null);
        out.add(r.getOrThrow());
      }
      return DataResult.success(List.copyOf(out));
    });
  }

  default Codec<List<A>> listOf(int min, int max) {
    return listOf().validate(list -> list.size() >= min && list.size() <= max ? DataResult.success(list)
        : DataResult.error(() -> "List size " + list.size() + " is outside [" + min + "-" + max + "]"));
  }

  // Errors about the value (decode or encode) are prefixed with "<name>: ".
  default MapCodec<A> fieldOf(String name) {
    return MapCodec.of((a, into) -> encodeStart(a).mapError(m -> name + ": " + m).map(json -> {
      into.add(name, json);
      return into;
    }), obj -> {
      JsonElement json = obj.get(name);
      if (json == null || json.isJsonNull()) return DataResult.error(() -> "No key " + name + " in " + obj);
      return parse(json).mapError(m -> name + ": " + m);
    });
  }

  // Absent (or JSON null) decodes as empty; present but invalid is an error. Empty is not written.
  default MapCodec<Optional<A>> optionalFieldOf(String name) {
    MapCodec<A> field = fieldOf(name);
    return MapCodec.of((opt, into) -> opt.isPresent() ? field.encode(opt.get(), into) : DataResult.success(into), obj -> {
      JsonElement json = obj.get(name);
      return json == null || json.isJsonNull() ? DataResult.success(Optional.empty()) : field.decode(obj).map(Optional::of);
    });
  }

  // A value equal to the default is not written.
  default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
    return optionalFieldOf(name).xmap(opt -> opt.orElse(defaultValue),
        a -> Objects.equals(a, defaultValue) ? Optional.empty() : Optional.of(a));
  }

  // Decode: read typeKey with this codec, then decode the same object with the MapCodec for that type.
  @SuppressWarnings("unchecked")
  default <E> Codec<E> dispatch(String typeKey, Function<? super E, ? extends A> type,
      Function<? super A, ? extends MapCodec<? extends E>> codec) {
    return of(e -> {
      A t = type.apply(e);
      return encodeStart(t).flatMap(key -> {
        JsonObject obj = new JsonObject();
        obj.add(typeKey, key);
        return ((MapCodec<E>) codec.apply(t)).encode(e, obj);
      });
    }, json -> {
      if (!(json instanceof JsonObject obj)) return DataResult.error(() -> "Not a JSON object: " + json);
      return fieldOf(typeKey).decode(obj).flatMap(t -> codec.apply(t) instanceof MapCodec<? extends E> c ? c.decode(obj)
          : DataResult.error(() -> "No codec for " + typeKey + " " + t));
    });
  }
}
