// Stand-in for Minecraft's Attributes: the vanilla attributes the mod locks.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public final class Attributes {
  public static final Holder<Attribute> MAX_HEALTH = register("generic.max_health", 20.0);
  public static final Holder<Attribute> MOVEMENT_SPEED = register("generic.movement_speed", 0.7);
  public static final Holder<Attribute> JUMP_STRENGTH = register("generic.jump_strength", 0.42);
  public static final Holder<Attribute> GRAVITY = register("generic.gravity", 0.08);
  public static final Holder<Attribute> BLOCK_INTERACTION_RANGE = register("player.block_interaction_range", 4.5);
  public static final Holder<Attribute> ENTITY_INTERACTION_RANGE = register("player.entity_interaction_range", 3.0);
  public static final Holder<Attribute> BLOCK_BREAK_SPEED = register("player.block_break_speed", 1.0);

  private static Holder<Attribute> register(String name, double defaultValue) {
    // No minimum or maximum is recorded, unlike Minecraft's ranged attributes.
    return BuiltInRegistries.ATTRIBUTE.register(ResourceLocation.withDefaultNamespace(name), new Attribute(defaultValue));
  }
}
