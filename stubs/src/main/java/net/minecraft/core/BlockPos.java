// Stand-in for Minecraft's BlockPos: integer block coordinates, with the mutable cursor variant.
package net.minecraft.core;

import com.mojang.serialization.*;
import io.netty.buffer.*;
import java.util.*;
import java.util.stream.*;
import net.minecraft.network.codec.*;
import net.minecraft.world.phys.*;

public class BlockPos {
  public static final BlockPos ZERO = new BlockPos(0, 0, 0);
  public static final Codec<BlockPos> CODEC = Codec.INT.listOf().comapFlatMap(l -> l.size() == 3
      ? DataResult.success(new BlockPos(l.get(0), l.get(1), l.get(2)))
      : DataResult.error(() -> "Block position needs 3 numbers: " + l), p -> List.of(p.getX(), p.getY(), p.getZ()));
  /**
   * Writes three ints, where Minecraft packs the position into one long.
   */
  public static final StreamCodec<ByteBuf, BlockPos> STREAM_CODEC = StreamCodec.of(
      (buf, p) -> buf.writeInt(p.x).writeInt(p.y).writeInt(p.z), buf -> new BlockPos(buf.readInt(), buf.readInt(), buf.readInt()));
  protected int x, y, z;
  public BlockPos(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }
  public static BlockPos containing(double x, double y, double z) {
    return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
  }

  public static BlockPos containing(Vec3 v) { return containing(v.x, v.y, v.z); }
  public int getX() { return x; }
  public int getY() { return y; }
  public int getZ() { return z; }
  public BlockPos offset(int dx, int dy, int dz) { return new BlockPos(x + dx, y + dy, z + dz); }
  public BlockPos above() { return offset(0, 1, 0); }
  public BlockPos below() { return offset(0, -1, 0); }
  public BlockPos immutable() { return this; }
  public Vec3 getCenter() { return new Vec3(x + 0.5, y + 0.5, z + 0.5); }
  public double distToCenterSqr(Vec3 v) { return getCenter().distanceToSqr(v); }
  @Override public boolean equals(Object o) { return o instanceof BlockPos p && p.x == x && p.y == y && p.z == z; }
  @Override public int hashCode() { return (x * 31 + y) * 31 + z; }
  @Override public String toString() { return "BlockPos{x=" + x + ", y=" + y + ", z=" + z + "}"; }

  // Nearest (Manhattan) first, all handed out through one reused cursor.
  public static Iterable<BlockPos> withinManhattan(BlockPos center, int rx, int ry, int rz) {
    List<int[]> offsets = new ArrayList<>();
    for (int dx = -rx; dx <= rx; dx++) for (int dy = -ry; dy <= ry; dy++) for (int dz = -rz; dz <= rz; dz++) offsets.add(new int[] {dx, dy, dz});
    offsets.sort(Comparator.comparingInt(o -> Math.abs(o[0]) + Math.abs(o[1]) + Math.abs(o[2])));
    return () -> {
      MutableBlockPos cursor = new MutableBlockPos();
      return offsets.stream().map(o -> (BlockPos) cursor.set(center.x + o[0], center.y + o[1], center.z + o[2])).iterator();
    };
  }

  /**
   * Each position here is a new object. Minecraft hands out one reused mutable cursor, so code
   * that keeps these positions must call immutable() to work there.
   */
  public static Stream<BlockPos> betweenClosedStream(BlockPos a, BlockPos b) {
    List<BlockPos> out = new ArrayList<>();
    for (int i = Math.min(a.x, b.x); i <= Math.max(a.x, b.x); i++)
      for (int j = Math.min(a.y, b.y); j <= Math.max(a.y, b.y); j++)
        for (int k = Math.min(a.z, b.z); k <= Math.max(a.z, b.z); k++) out.add(new BlockPos(i, j, k));
    return out.stream();
  }

  public static class MutableBlockPos extends BlockPos {
    public MutableBlockPos() { super(0, 0, 0); }
    public MutableBlockPos set(int x, int y, int z) { this.x = x; this.y = y; this.z = z; return this; }
    @Override public BlockPos immutable() { return new BlockPos(x, y, z); }
  }
}
