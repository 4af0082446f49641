// Stand-in for NeoForge's LivingConversionEvent: an entity converting into another.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.*;

public abstract class LivingConversionEvent extends LivingEvent {
  public LivingConversionEvent(LivingEntity entity) { super(entity); }

  public static class Post extends LivingConversionEvent {
    public Post(LivingEntity entity) { super(entity); }
  }
}
