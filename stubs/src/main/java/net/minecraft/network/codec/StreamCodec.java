// Stand-in for Minecraft's StreamCodec: writes a value to a network buffer and reads it back.
package net.minecraft.network.codec;

import java.util.function.*;

public interface StreamCodec<B, V> {
  V decode(B buffer);
  void encode(B buffer, V value);

  static <B, V> StreamCodec<B, V> of(BiConsumer<B, V> encoder, Function<B, V> decoder) {
    return new StreamCodec<>() {
      @Override public V decode(B buffer) { return decoder.apply(buffer); }
      @Override public void encode(B buffer, V value) { encoder.accept(buffer, value); }
    };
  }

  default <O> StreamCodec<B, O> map(Function<? super V, ? extends O> to, Function<? super O, ? extends V> from) {
    return of((buf, o) -> encode(buf, from.apply(o)), buf -> to.apply(decode(buf)));
  }

  static <B, C, T1, T2> StreamCodec<B, C> composite(StreamCodec<? super B, T1> codec1, Function<C, T1> getter1,
      StreamCodec<? super B, T2> codec2, Function<C, T2> getter2, BiFunction<T1, T2, C> factory) {
    return of((buf, c) -> {
      codec1.encode(buf, getter1.apply(c));
      codec2.encode(buf, getter2.apply(c));
    }, buf -> factory.apply(codec1.decode(buf), codec2.decode(buf)));
  }
}
