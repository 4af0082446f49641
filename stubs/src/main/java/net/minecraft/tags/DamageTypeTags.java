// Stand-in for Minecraft's DamageTypeTags (their contents come from the host's vanilla data files).
package net.minecraft.tags;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.damagesource.*;

public final class DamageTypeTags {
  public static final TagKey<DamageType> BYPASSES_INVULNERABILITY =
      TagKey.create(Registries.DAMAGE_TYPE, ResourceLocation.withDefaultNamespace("bypasses_invulnerability"));
}
