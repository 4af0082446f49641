// Stand-in for Minecraft's Fluid: a kind of fluid, tagged through its registry holder.
package net.minecraft.world.level.material;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;

public class Fluid {
  @SuppressWarnings("unchecked")
  public Holder.Reference<Fluid> builtInRegistryHolder() {
    return (Holder.Reference<Fluid>) BuiltInRegistries.FLUID.wrapAsHolder(this);
  }
}
