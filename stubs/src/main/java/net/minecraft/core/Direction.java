// Stand-in for Minecraft's Direction: the six block faces; horizontal ones follow an entity's yaw.
package net.minecraft.core;

public enum Direction {
  DOWN, UP, NORTH, SOUTH, WEST, EAST;
  public Direction getOpposite() { return values()[ordinal() ^ 1]; }

  // Yaw 0 faces south, 90 west, 180 north, 270 east.
  public static Direction fromYRot(double yRot) {
    return new Direction[] {SOUTH, WEST, NORTH, EAST}[Math.floorMod((int) Math.floor(yRot / 90.0 + 0.5), 4)];
  }
}
