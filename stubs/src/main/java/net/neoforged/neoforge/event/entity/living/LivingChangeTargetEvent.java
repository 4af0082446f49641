// Stand-in for NeoForge's LivingChangeTargetEvent: a mob about to pick a new target.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.*;
import net.neoforged.bus.api.*;

public class LivingChangeTargetEvent extends LivingEvent implements ICancellableEvent {
  private final LivingEntity originalTarget;
  private LivingEntity newTarget;

  public LivingChangeTargetEvent(LivingEntity entity, LivingEntity originalTarget) {
    super(entity);
    this.originalTarget = originalTarget;
    this.newTarget = originalTarget;
  }

  public LivingEntity getOriginalAboutToBeSetTarget() { return originalTarget; }

  public LivingEntity getNewAboutToBeSetTarget() { return newTarget; }

  public void setNewAboutToBeSetTarget(LivingEntity target) { newTarget = target; }
}
