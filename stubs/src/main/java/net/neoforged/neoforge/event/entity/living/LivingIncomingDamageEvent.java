// Stand-in for NeoForge's LivingIncomingDamageEvent: damage about to hit a living entity.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.neoforged.bus.api.*;

public class LivingIncomingDamageEvent extends LivingEvent implements ICancellableEvent {
  private final DamageSource source;
  private float amount;

  public LivingIncomingDamageEvent(LivingEntity entity, DamageSource source, float amount) {
    super(entity);
    this.source = source;
    this.amount = amount;
  }

  public DamageSource getSource() { return source; }

  public float getAmount() { return amount; }

  public void setAmount(float amount) { this.amount = amount; }
}
