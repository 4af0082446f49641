// Stand-in for Minecraft's DamageSources: ready-made damage sources of a level's registries.
package net.minecraft.world.damagesource;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.*;

/**
 * Offers only four sources; generic and fellOutOfWorld are built anew on each call, where the game
 * caches them.
 */
public class DamageSources {
  private final Registry<DamageType> types;

  public DamageSources(RegistryAccess access) { types = access.registryOrThrow(Registries.DAMAGE_TYPE); }
  private DamageSource source(ResourceKey<DamageType> key, Entity cause) {
    return new DamageSource(types.getHolderOrThrow(key), cause);
  }

  public DamageSource generic() { return source(DamageTypes.GENERIC, null); }
  public DamageSource fellOutOfWorld() { return source(DamageTypes.FELL_OUT_OF_WORLD, null); }
  public DamageSource mobAttack(Entity mob) { return source(DamageTypes.MOB_ATTACK, mob); }
  public DamageSource playerAttack(Entity player) { return source(DamageTypes.PLAYER_ATTACK, player); }
}
