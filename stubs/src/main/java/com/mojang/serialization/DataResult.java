// Stand-in for DataFixerUpper's DataResult: a decoded/encoded value or an error message.
package com.mojang.serialization;

import java.util.*;
import java.util.function.*;

@SuppressWarnings("unchecked")
public sealed interface DataResult<R> {
  static <R> DataResult<R> success(R value) { return new Success<>(value); }
  /**
   * No partial value is kept and the message is built at once; DataFixerUpper keeps both, calling
   * the supplier only when read.
   */
  static <R> DataResult<R> error(Supplier<String> message) { return new Error<>(message.get()); }
  default Optional<R> result() { return this instanceof Success<R> s ? Optional.ofNullable(s.value()) : Optional.empty(); }
  default Optional<Error<R>> error() { return this instanceof Error<R> e ? Optional.of(e) : Optional.empty(); }
  default boolean isError() { return this instanceof Error; }
  default <T> DataResult<T> map(Function<? super R, ? extends T> f) { return flatMap(r -> success(f.apply(r))); }

  default <T> DataResult<T> flatMap(Function<? super R, ? extends DataResult<? extends T>> f) {
    return this instanceof Success<R> s ? (DataResult<T>) f.apply(s.value()) : (DataResult<T>) this;
  }

  default DataResult<R> mapError(UnaryOperator<String> f) {
    return this instanceof Error<R> e ? new Error<>(f.apply(e.message())) : this;
  }

  default R getOrThrow() {
    if (this instanceof Error<R> e) throw new IllegalStateException(e.message());
    return ((Success<R>) this).value();
  }

  default Optional<R> resultOrPartial(Consumer<String> onError) {
    if (this instanceof Error<R> e) onError.accept(e.message());
    return result();
  }

  record Success<R>(R value) implements DataResult<R> {}
  record Error<R>(String message) implements DataResult<R> {}
}
