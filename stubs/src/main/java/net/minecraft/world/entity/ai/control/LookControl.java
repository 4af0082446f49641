// Stand-in for Minecraft's LookControl: turns a mob to look at a target.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.*;

public class LookControl {
  private final Mob mob;

  public LookControl(Mob mob) { this.mob = mob; }
  /** Turns the mob towards the entity at once (the stand-in does not ease rotation). */
  public void setLookAt(Entity target, float maxYRotSpeed, float maxXRotSpeed) {
    mob.setYRot((float) (Math.toDegrees(Math.atan2(target.getZ() - mob.getZ(), target.getX() - mob.getX())) - 90.0));
  }
}
