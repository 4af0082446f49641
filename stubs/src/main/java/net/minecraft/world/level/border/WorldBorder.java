// Stand-in for Minecraft's WorldBorder: the default square around 0, 0 (never moved).
package net.minecraft.world.level.border;

import net.minecraft.core.*;

public class WorldBorder {
  private static final int HALF = 29_999_984;

  public boolean isWithinBounds(BlockPos pos) {
    return pos.getX() >= -HALF && pos.getX() < HALF && pos.getZ() >= -HALF && pos.getZ() < HALF;
  }
}
