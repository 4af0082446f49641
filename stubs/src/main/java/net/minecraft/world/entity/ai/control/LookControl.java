// Stand-in for Minecraft's LookControl: where a mob wants to look.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.*;
import net.minecraft.world.phys.*;

public class LookControl {
  private final Mob mob;
  private Vec3 wanted;

  public LookControl(Mob mob) { this.mob = mob; }

  /** Turns the mob towards the entity at once (the stand-in does not ease rotation). */
  public void setLookAt(Entity target, float maxYRotSpeed, float maxXRotSpeed) {
    wanted = target.position();
    double dx = wanted.x - mob.getX(), dz = wanted.z - mob.getZ();
    mob.setYRot((float) (Math.toDegrees(Math.atan2(dz, dx)) - 90.0));
  }

  public Vec3 getWanted() { return wanted; }
}
