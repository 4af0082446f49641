// Stand-in for NeoForge's EntityTeleportEvent: a cancellable teleport to a target.
package net.neoforged.neoforge.event.entity;

import net.minecraft.world.entity.*;
import net.neoforged.bus.api.*;

public abstract class EntityTeleportEvent extends EntityEvent implements ICancellableEvent {
  /**
   * Final with no setters, unlike NeoForge, whose listeners may change the target.
   */
  private final double targetX, targetY, targetZ;
  public EntityTeleportEvent(Entity entity, double targetX, double targetY, double targetZ) {
    super(entity);
    this.targetX = targetX;
    this.targetY = targetY;
    this.targetZ = targetZ;
  }

  public double getTargetX() { return targetX; }
  public double getTargetY() { return targetY; }
  public double getTargetZ() { return targetZ; }

  public static class TeleportCommand extends EntityTeleportEvent {
    public TeleportCommand(Entity entity, double targetX, double targetY, double targetZ) {
      super(entity, targetX, targetY, targetZ);
    }
  }
}
