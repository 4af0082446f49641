// Stand-in for Minecraft's Direction: the six block faces; horizontal ones follow an entity's yaw.
package net.minecraft.core;

public enum Direction {
  DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

  private final int x, y, z;

  Direction(int x, int y, int z) {
    this.x = x;
    this.y = y;
    this.z = z;
  }

  public Direction getOpposite() {
    return switch (this) {
      case DOWN -> UP;
      case UP -> DOWN;
      case NORTH -> SOUTH;
      case SOUTH -> NORTH;
      case WEST -> EAST;
      case EAST -> WEST;
    };
  }

  public int getStepX() { return x; }

  public int getStepY() { return y; }

  public int getStepZ() { return z; }

  /** Yaw 0 faces south, 90 west, 180 north, 270 east. */
  public static Direction fromYRot(double yRot) {
    int quarter = Math.floorMod((int) Math.floor(yRot / 90.0 + 0.5), 4);
    return new Direction[] {SOUTH, WEST, NORTH, EAST}[quarter];
  }
}
