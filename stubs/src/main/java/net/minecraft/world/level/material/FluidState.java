// Stand-in for Minecraft's FluidState: the fluid at a block.
package net.minecraft.world.level.material;

import net.minecraft.tags.*;

public record FluidState(Fluid type) {
  public boolean is(TagKey<Fluid> tag) { return type.builtInRegistryHolder().is(tag); }
  public boolean is(Fluid fluid) { return type == fluid; }
}
