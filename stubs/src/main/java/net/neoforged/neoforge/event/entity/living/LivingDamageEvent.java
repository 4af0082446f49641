// Stand-in for NeoForge's LivingDamageEvent: damage applied to a living entity.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;

public abstract class LivingDamageEvent extends LivingEvent {
  public LivingDamageEvent(LivingEntity entity) { super(entity); }

  public static class Post extends LivingDamageEvent {
    public Post(LivingEntity entity, DamageSource source, float newDamage) { super(entity); }
  }
}
