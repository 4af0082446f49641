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
  Codec<Integer> INT = primitive("an int", JsonPrimitive::isNumber, p -> p.getAsBigDecimal().intValueExact());
  Codec<Float> FLOAT = primitive("a float", JsonPrimitive::isNumber, JsonPrimitive::getAsFloat);

  static <A> Codec<A> of(Function<? super A, DataResult<JsonElement>> encoder, Function<JsonElement, DataResult<A>> decoder) {
    return new Codec<>() {
      @Override
      public DataResult<A> parse(JsonElement json) { return decoder.apply(json); }

      @Override
      public DataResult<JsonElement> encodeStart(A value) { return encoder.apply(value); }
    };
  }

  private static <A> Codec<A> primitive(String what, Predicate<JsonPrimitive> is, Function<JsonPrimitive, A> get) {
    return of(a -> DataResult.success(a instanceof Boolean b ? new JsonPrimitive(b)
        : a instanceof Number n ? new JsonPrimitive(n) : new JsonPrimitive(String.valueOf(a))), json -> {
      try {
        if (json instanceof JsonPrimitive p && is.test(p)) return DataResult.success(get.apply(p));
      } catch (RuntimeException e) {
        // not integral / out of range: reported below
      }
      return DataResult.error(() -> "Not " + what + ": " + json);
    });
  }

  static <T, U> Codec<T> withAlternative(Codec<T> primary, Codec<U> alternative, Function<U, T> converter) {
    return of(primary::encodeStart, json -> {
      DataResult<T> first = primary.parse(json);
      if (first.isSuccess()) return first;
      DataResult<T> second = alternative.parse(json).map(converter);
      return second.isSuccess() ? second : DataResult.error(() -> "Failed to parse either. First: "
          + first.error().get().message() + "; Second: " + second.error().get().message());
    });
  }

  default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
    return of(s -> encodeStart(from.apply(s)), json -> parse(json).map(to));
  }

  default <S> Codec<S> comapFlatMap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends A> from) {
    return of(s -> encodeStart(from.apply(s)), json -> parse(json).flatMap(to));
  }

  default <S> Codec<S> flatXmap(Function<? super A, ? extends DataResult<? extends S>> to,
      Function<? super S, ? extends DataResult<? extends A>> from) {
    return of(s -> from.apply(s).flatMap(this::encodeStart), json -> parse(json).flatMap(to));
  }

  default Codec<A> validate(Function<? super A, ? extends DataResult<A>> check) { return flatXmap(check, check); }

  default Codec<List<A>> listOf() {
    return of(list -> {
      JsonArray array = new JsonArray();
      for (A a : list) {
        DataResult<JsonElement> r = encodeStart(a);
        if (r.isError()) return r;
        array.add(r.getOrThrow());
      }
      return DataResult.success(array);
    }, json -> {
      if (!(json instanceof JsonArray array)) return DataResult.error(() -> "Not a list: " + json);
      List<A> out = new ArrayList<>();
      for (int i = 0; i < array.size(); i++) {
        int index = i;
        DataResult<A> r = parse(array.get(i));
        if (r.isError()) return DataResult.error(() -> "Element " + index + ": " + r.error().get().message());
        out.add(r.getOrThrow());
      }
      return DataResult.success(List.copyOf(out));
    });
  }

  default Codec<List<A>> listOf(int min, int max) {
    return listOf().validate(list -> list.size() >= min && list.size() <= max ? DataResult.success(list)
        : DataResult.error(() -> "List is too " + (list.size() < min ? "short: " : "long: ") + list.size()
            + ", expected range [" + min + "-" + max + "]"));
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
  default <E> Codec<E> dispatch(String typeKey, Function<? super E, ? extends A> type,
      Function<? super A, ? extends MapCodec<? extends E>> codec) {
    return of(e -> {
      A t = type.apply(e);
      @SuppressWarnings("unchecked")
      MapCodec<E> mapCodec = (MapCodec<E>) codec.apply(t);
      return encodeStart(t).flatMap(key -> {
        JsonObject obj = new JsonObject();
        obj.add(typeKey, key);
        return mapCodec.encode(e, obj);
      });
    }, json -> {
      if (!(json instanceof JsonObject obj)) return DataResult.error(() -> "Not a JSON object: " + json);
      return fieldOf(typeKey).decode(obj).flatMap(t -> {
        MapCodec<? extends E> mapCodec = codec.apply(t);
        return mapCodec == null ? DataResult.error(() -> "No codec for " + typeKey + " " + t) : mapCodec.decode(obj);
      });
    });
  }
}
