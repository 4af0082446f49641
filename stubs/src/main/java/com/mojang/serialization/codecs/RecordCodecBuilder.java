// Stand-in for DataFixerUpper's RecordCodecBuilder: record codecs of 1, 2, 3 or 10 fields.
package com.mojang.serialization.codecs;

import com.google.gson.*;
import com.mojang.serialization.*;
import java.util.*;
import java.util.function.*;

// One field of record O: its getter and MapCodec. A group's apply(...) yields a RecordCodecBuilder<O, O>.
@SuppressWarnings("unchecked")
public final class RecordCodecBuilder<O, F> {
  private final Function<O, F> getter;
  private final MapCodec<F> codec;

  private RecordCodecBuilder(Function<O, F> getter, MapCodec<F> codec) { this.getter = getter; this.codec = codec; }
  public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) { return new RecordCodecBuilder<>(getter, codec); }
  public static <O> Codec<O> create(Function<Instance<O>, ? extends RecordCodecBuilder<O, O>> builder) { return mapCodec(builder).codec(); }

  public static <O> MapCodec<O> mapCodec(Function<Instance<O>, ? extends RecordCodecBuilder<O, O>> builder) {
    RecordCodecBuilder<O, O> built = builder.apply(new Instance<>());
    return built.codec;
  }

  private static <T> T c(Object o) { return (T) o; }

  public static final class Instance<O> {
    public <T1> P1<O, T1> group(RecordCodecBuilder<O, T1> f1) { return new P1<>(List.of(f1)); }
    public <T1, T2> P2<O, T1, T2> group(RecordCodecBuilder<O, T1> f1, RecordCodecBuilder<O, T2> f2) { return new P2<>(List.of(f1, f2)); }
    /**
     * Only groups of one, two and ten fields exist here (three through and), where DataFixerUpper
     * offers group for one to sixteen fields.
     */
    public <T1, T2, T3, T4, T5, T6, T7, T8, T9, T10> P10<O, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10> group(RecordCodecBuilder<O, T1> f1, RecordCodecBuilder<O, T2> f2, RecordCodecBuilder<O, T3> f3, RecordCodecBuilder<O, T4> f4, RecordCodecBuilder<O, T5> f5, RecordCodecBuilder<O, T6> f6, RecordCodecBuilder<O, T7> f7, RecordCodecBuilder<O, T8> f8, RecordCodecBuilder<O, T9> f9, RecordCodecBuilder<O, T10> f10) { return new P10<>(List.of(f1, f2, f3, f4, f5, f6, f7, f8, f9, f10)); }
  }

  // Encodes every field in order; decodes every field (first error wins) then calls the constructor.
  private abstract static class Product<O> {
    final List<RecordCodecBuilder<O, ?>> fields;

    Product(List<RecordCodecBuilder<O, ?>> fields) { this.fields = new ArrayList<>(fields); }
    List<RecordCodecBuilder<O, ?>> plus(RecordCodecBuilder<O, ?> field) { fields.add(field); return fields; }

    RecordCodecBuilder<O, O> build(Function<Object[], O> constructor) {
      return new RecordCodecBuilder<>(Function.identity(), MapCodec.of((o, into) -> {
        for (RecordCodecBuilder<O, ?> f : fields) {
          DataResult<JsonObject> r = ((RecordCodecBuilder<O, Object>) f).codec.encode(f.getter.apply(o), into);
          if (r.isError()) return r;
        }
        return DataResult.success(into);
      }, json -> {
        Object[] args = new Object[fields.size()];
        for (int i = 0; i < args.length; i++) {
          DataResult<?> r = fields.get(i).codec.decode(json);
          // Decoding stops at the first failing field; DataFixerUpper decodes every field and
          // joins all their messages into one error.
          if (r.isError()) return (DataResult<O>) r;
          args[i] = r.getOrThrow();
        }
        return DataResult.success(constructor.apply(args));
      }));
    }
  }

  public static final class P1<O, T1> extends Product<O> {
    P1(List<RecordCodecBuilder<O, ?>> fields) { super(fields); }
    public <T2> P2<O, T1, T2> and(RecordCodecBuilder<O, T2> f) { return new P2<>(plus(f)); }
    public RecordCodecBuilder<O, O> apply(Instance<O> inst, Function<T1, O> f) { return build(a -> f.apply(c(a[0]))); }
  }

  public static final class P2<O, T1, T2> extends Product<O> {
    P2(List<RecordCodecBuilder<O, ?>> fields) { super(fields); }
    public <T3> P3<O, T1, T2, T3> and(RecordCodecBuilder<O, T3> f) { return new P3<>(plus(f)); }
    public RecordCodecBuilder<O, O> apply(Instance<O> inst, BiFunction<T1, T2, O> f) { return build(a -> f.apply(c(a[0]), c(a[1]))); }
  }

  public static final class P3<O, T1, T2, T3> extends Product<O> {
    P3(List<RecordCodecBuilder<O, ?>> fields) { super(fields); }
    public RecordCodecBuilder<O, O> apply(Instance<O> inst, Function3<T1, T2, T3, O> f) { return build(a -> f.apply(c(a[0]), c(a[1]), c(a[2]))); }
  }

  public static final class P10<O, T1, T2, T3, T4, T5, T6, T7, T8, T9, T10> extends Product<O> {
    P10(List<RecordCodecBuilder<O, ?>> fields) { super(fields); }
    public RecordCodecBuilder<O, O> apply(Instance<O> inst, Function10<T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, O> f) { return build(a -> f.apply(c(a[0]), c(a[1]), c(a[2]), c(a[3]), c(a[4]), c(a[5]), c(a[6]), c(a[7]), c(a[8]), c(a[9]))); }
  }

  public interface Function3<T1, T2, T3, R> { R apply(T1 t1, T2 t2, T3 t3); }
  public interface Function10<T1, T2, T3, T4, T5, T6, T7, T8, T9, T10, R> { R apply(T1 t1, T2 t2, T3 t3, T4 t4, T5 t5, T6 t6, T7 t7, T8 t8, T9 t9, T10 t10); }
}
