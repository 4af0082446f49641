// Stand-in for Ars Nouveau's EffectResolveEvent: posted before and after an effect resolves.
package com.hollingsworth.arsnouveau.api.event;

import com.hollingsworth.arsnouveau.api.spell.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.neoforged.bus.api.*;

/**
 * Ars Nouveau's event also holds the spell and hit result; this stub carries neither.
 */
public abstract class EffectResolveEvent extends Event {
  public final Level world;
  public final LivingEntity shooter;
  public final AbstractEffect resolveEffect;

  public EffectResolveEvent(Level world, LivingEntity shooter, AbstractEffect resolveEffect) {
    this.world = world;
    this.shooter = shooter;
    this.resolveEffect = resolveEffect;
  }

  public static class Pre extends EffectResolveEvent implements ICancellableEvent {
    public Pre(Level world, LivingEntity shooter, AbstractEffect resolveEffect) { super(world, shooter, resolveEffect); }
  }

  public static class Post extends EffectResolveEvent {
    public Post(Level world, LivingEntity shooter, AbstractEffect resolveEffect) { super(world, shooter, resolveEffect); }
  }
}
