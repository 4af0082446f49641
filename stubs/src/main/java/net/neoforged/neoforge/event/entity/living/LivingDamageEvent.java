// Stand-in for NeoForge's LivingDamageEvent: posted after damage was applied to a living entity.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;

public abstract class LivingDamageEvent extends LivingEvent {
  public LivingDamageEvent(LivingEntity entity) { super(entity); }

  public static class Post extends LivingDamageEvent {
    private final DamageSource source;
    private final float newDamage;

    public Post(LivingEntity entity, DamageSource source, float newDamage) {
      super(entity);
      this.source = source;
      this.newDamage = newDamage;
    }

    public DamageSource getSource() { return source; }

    public float getNewDamage() { return newDamage; }
  }
}
