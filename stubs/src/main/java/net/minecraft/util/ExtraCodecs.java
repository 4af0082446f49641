// Stand-in for Minecraft's ExtraCodecs: only the positive int codec.
package net.minecraft.util;

import com.mojang.serialization.*;

public final class ExtraCodecs {
  public static final Codec<Integer> POSITIVE_INT = Codec.INT.validate(
      i -> i >= 1 ? DataResult.success(i) : DataResult.error(() -> "Value must be positive: " + i));
}
