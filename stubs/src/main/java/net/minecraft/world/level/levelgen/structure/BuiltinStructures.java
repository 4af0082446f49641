// Stand-in for Minecraft's BuiltinStructures: the vanilla structures the host registers.
package net.minecraft.world.level.levelgen.structure;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;

/**
 * Registers only these structures, each an empty Structure, unlike Minecraft.
 */
public final class BuiltinStructures {
  public static void bootstrap(Registry<Structure> registry) {
    for (String name : List.of("fortress", "bastion_remnant", "stronghold", "ancient_city", "end_city", "mansion",
        "desert_pyramid", "jungle_pyramid", "mineshaft", "mineshaft_mesa", "monument", "swamp_hut", "village_plains",
        "village_desert", "village_savanna", "village_snowy", "village_taiga")) {
      registry.register(ResourceLocation.withDefaultNamespace(name), new Structure());
    }
  }
}
