// Stand-in for Minecraft's Enchantments: the vanilla enchantments the host registers.
package net.minecraft.world.item.enchantment;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

/**
 * Registers only the curse of vanishing, with just its equipment-drop-preventing effect.
 */
public final class Enchantments {
  public static final ResourceKey<Enchantment> VANISHING_CURSE =
      ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.withDefaultNamespace("vanishing_curse"));
  public static void bootstrap(Registry<Enchantment> registry) {
    registry.register(VANISHING_CURSE.location(), new Enchantment(Set.of(EnchantmentEffectComponents.PREVENT_EQUIPMENT_DROP)));
  }
}
