// Stand-in for Minecraft's DamageTypes: keys of the vanilla damage types the host registers.
package net.minecraft.world.damagesource;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

/**
 * Declares five vanilla keys; bootstrap uses each path as message id, where several game ids
 * differ, with no exhaustion or scaling.
 */
public final class DamageTypes {
  public static final ResourceKey<DamageType> GENERIC = key("generic"), GENERIC_KILL = key("generic_kill"),
      FELL_OUT_OF_WORLD = key("fell_out_of_world"), MOB_ATTACK = key("mob_attack"), PLAYER_ATTACK = key("player_attack");

  private static ResourceKey<DamageType> key(String name) {
    return ResourceKey.create(Registries.DAMAGE_TYPE, ResourceLocation.withDefaultNamespace(name));
  }

  public static void bootstrap(Registry<DamageType> registry) {
    for (ResourceKey<DamageType> key : List.of(GENERIC, GENERIC_KILL, FELL_OUT_OF_WORLD, MOB_ATTACK, PLAYER_ATTACK)) {
      registry.register(key.location(), new DamageType(key.location().getPath()));
    }
  }
}
