// Stand-in for Minecraft's WorldBorder: a square around a centre.
package net.minecraft.world.level.border;

import net.minecraft.core.*;

public class WorldBorder {
  private double centerX, centerZ, size = 59_999_968;

  public void setCenter(double x, double z) {
    centerX = x;
    centerZ = z;
  }

  public void setSize(double size) { this.size = size; }

  public boolean isWithinBounds(BlockPos pos) {
    return pos.getX() + 1 > centerX - size / 2 && pos.getX() < centerX + size / 2
        && pos.getZ() + 1 > centerZ - size / 2 && pos.getZ() < centerZ + size / 2;
  }
}
