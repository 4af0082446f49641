// Stand-in for NeoForge's LivingEvent: the base of living entity events.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.*;
import net.neoforged.neoforge.event.entity.*;

public abstract class LivingEvent extends EntityEvent {
  public LivingEvent(LivingEntity entity) { super(entity); }
}
