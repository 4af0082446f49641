// Stand-in for Minecraft's Vec3: an immutable 3D point or vector.
package net.minecraft.world.phys;

public class Vec3 {
  public static final Vec3 ZERO = new Vec3(0, 0, 0);
  public final double x, y, z;
  public Vec3(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
  public Vec3 add(double dx, double dy, double dz) { return new Vec3(x + dx, y + dy, z + dz); }
  public double distanceToSqr(double ox, double oy, double oz) {
    return (x - ox) * (x - ox) + (y - oy) * (y - oy) + (z - oz) * (z - oz);
  }

  public double distanceToSqr(Vec3 v) { return distanceToSqr(v.x, v.y, v.z); }
  /**
   * Uses ==, unlike vanilla's Double.compare: here -0.0 equals 0.0 and NaN never equals itself.
   */
  @Override public boolean equals(Object o) { return o instanceof Vec3 v && v.x == x && v.y == y && v.z == z; }
  @Override public int hashCode() { return Double.hashCode(x) * 961 + Double.hashCode(y) * 31 + Double.hashCode(z); }
  @Override public String toString() { return "(" + x + ", " + y + ", " + z + ")"; }
}
