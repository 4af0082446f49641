// Stand-in for Minecraft's Explosion: the blocks in a sphere that it will blow up.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.entity.*;

public class Explosion {
  private final Level level;
  private final double x, y, z;
  private final float radius;
  private final List<BlockPos> toBlow = new ArrayList<>();

  public Explosion(Level level, Entity source, double x, double y, double z, float radius) {
    this.level = level;
    this.x = x;
    this.y = y;
    this.z = z;
    this.radius = radius;
  }

  public void explode() {
    int r = (int) Math.ceil(radius);
    BlockPos centre = BlockPos.containing(x, y, z);
    BlockPos.betweenClosedStream(centre.offset(-r, -r, -r), centre.offset(r, r, r))
        .filter(p -> p.getCenter().distanceToSqr(x, y, z) <= radius * radius && !level.getBlockState(p).isAir())
        .forEach(toBlow::add);
  }

  /** Removes what listeners left in the list. */
  public void finalizeExplosion() { toBlow.forEach(p -> level.removeBlock(p, false)); }
  public List<BlockPos> getToBlow() { return toBlow; }
}
