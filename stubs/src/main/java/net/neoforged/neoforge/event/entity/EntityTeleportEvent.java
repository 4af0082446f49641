// Stand-in for NeoForge's EntityTeleportEvent: a teleport whose target may be changed or cancelled.
package net.neoforged.neoforge.event.entity;

import net.minecraft.world.entity.*;
import net.neoforged.bus.api.*;

public abstract class EntityTeleportEvent extends EntityEvent implements ICancellableEvent {
  private double targetX, targetY, targetZ;

  public EntityTeleportEvent(Entity entity, double targetX, double targetY, double targetZ) {
    super(entity);
    this.targetX = targetX;
    this.targetY = targetY;
    this.targetZ = targetZ;
  }

  public double getTargetX() { return targetX; }
  public double getTargetY() { return targetY; }
  public double getTargetZ() { return targetZ; }
  public void setTargetX(double x) { targetX = x; }
  public void setTargetY(double y) { targetY = y; }
  public void setTargetZ(double z) { targetZ = z; }

  public static class TeleportCommand extends EntityTeleportEvent {
    public TeleportCommand(Entity entity, double targetX, double targetY, double targetZ) {
      super(entity, targetX, targetY, targetZ);
    }
  }
}
