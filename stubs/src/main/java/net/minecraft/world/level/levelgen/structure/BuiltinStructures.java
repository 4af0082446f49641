// Stand-in for Minecraft's BuiltinStructures: keys of the vanilla structures the host registers.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.*;
import net.minecraft.resources.*;

public final class BuiltinStructures {
  private static final String[] NAMES = {"fortress", "bastion_remnant", "stronghold", "ancient_city", "end_city", "mansion",
      "trial_chambers", "desert_pyramid", "jungle_pyramid", "mineshaft", "mineshaft_mesa", "monument", "swamp_hut",
      "village_plains", "village_desert", "village_savanna", "village_snowy", "village_taiga", "pillager_outpost"};

  private BuiltinStructures() {}

  public static void bootstrap(Registry<Structure> registry) {
    for (String name : NAMES) registry.register(ResourceLocation.withDefaultNamespace(name), new Structure());
  }
}
