// Stand-in for Minecraft's MobEffects: the vanilla effects the mod names.
package net.minecraft.world.effect;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public final class MobEffects {
  public static final Holder<MobEffect> GLOWING = register("glowing"), DIG_SLOWDOWN = register("mining_fatigue");

  private static Holder<MobEffect> register(String name) {
    return BuiltInRegistries.MOB_EFFECT.register(ResourceLocation.withDefaultNamespace(name), new MobEffect());
  }
}
