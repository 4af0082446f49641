// Stand-in for Minecraft's EnchantmentHelper: asks a stack's enchantments for an effect.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.component.*;
import net.minecraft.world.item.*;

public final class EnchantmentHelper {
  private EnchantmentHelper() {}

  public static boolean has(ItemStack stack, DataComponentType<?> effect) {
    ItemEnchantments enchantments = stack.get(DataComponents.ENCHANTMENTS);
    return enchantments != null && enchantments.levels().keySet().stream().anyMatch(e -> e.value().has(effect));
  }
}
