// Stand-in for Minecraft's RandomSource: a seedable random number source.
package net.minecraft.util;

public final class RandomSource extends java.util.Random {
  public static RandomSource create() { return new RandomSource(); }
  public int nextIntBetweenInclusive(int min, int max) { return min + nextInt(max - min + 1); }
}
