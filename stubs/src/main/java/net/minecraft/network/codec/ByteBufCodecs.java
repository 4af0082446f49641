// Stand-in for Minecraft's ByteBufCodecs: stream codecs for the basic wire types on a Netty ByteBuf.
package net.minecraft.network.codec;

import io.netty.buffer.*;
import java.nio.charset.*;
import java.util.*;
import java.util.function.*;

public final class ByteBufCodecs {
  // 7 bits per byte, high bit set while more bytes follow.
  public static final StreamCodec<ByteBuf, Integer> VAR_INT = StreamCodec.of((buf, value) -> {
    int v = value;
    for (; (v & ~0x7F) != 0; v >>>= 7) buf.writeByte((v & 0x7F) | 0x80);
    buf.writeByte(v);
  }, buf -> {
    int value = 0, shift = 0;
    byte b;
    do {
      b = buf.readByte();
      value |= (b & 0x7F) << shift;
      shift += 7;
    } while ((b & 0x80) != 0);
    return value;
  });
  public static final StreamCodec<ByteBuf, Boolean> BOOL = StreamCodec.of(ByteBuf::writeBoolean, ByteBuf::readBoolean);
  // Length in bytes as a VarInt, then UTF-8.
  public static final StreamCodec<ByteBuf, String> STRING_UTF8 = StreamCodec.of((buf, s) -> {
    byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
    VAR_INT.encode(buf, bytes.length);
    buf.writeBytes(bytes);
  }, buf -> buf.readCharSequence(VAR_INT.decode(buf), StandardCharsets.UTF_8).toString());

  // Size as a VarInt, then each key and value.
  public static <B extends ByteBuf, K, V, M extends Map<K, V>> StreamCodec<B, M> map(IntFunction<? extends M> factory,
      StreamCodec<? super B, K> keyCodec, StreamCodec<? super B, V> valueCodec) {
    return StreamCodec.of((buf, map) -> {
      VAR_INT.encode(buf, map.size());
      map.forEach((k, v) -> {
        keyCodec.encode(buf, k);
        valueCodec.encode(buf, v);
      });
    }, buf -> {
      int size = VAR_INT.decode(buf);
      M map = factory.apply(size);
      for (int i = 0; i < size; i++) map.put(keyCodec.decode(buf), valueCodec.decode(buf));
      return map;
    });
  }
}
