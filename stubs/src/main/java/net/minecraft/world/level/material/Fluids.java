// Stand-in for Minecraft's Fluids: empty, water and lava.
package net.minecraft.world.level.material;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

/**
 * No flowing water or lava, unlike Minecraft.
 */
public final class Fluids {
  public static final Fluid EMPTY = register("empty"), WATER = register("water"), LAVA = register("lava");

  private static Fluid register(String name) {
    Fluid fluid = new Fluid();
    BuiltInRegistries.FLUID.register(ResourceLocation.withDefaultNamespace(name), fluid);
    return fluid;
  }
}
