// Stand-in for NeoForge's LivingChangeTargetEvent: a mob about to pick a target.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.*;
import net.neoforged.bus.api.*;

public class LivingChangeTargetEvent extends LivingEvent implements ICancellableEvent {
  private final LivingEntity newTarget;

  public LivingChangeTargetEvent(LivingEntity entity, LivingEntity originalTarget) {
    super(entity);
    newTarget = originalTarget;
  }

  public LivingEntity getNewAboutToBeSetTarget() { return newTarget; }
}
