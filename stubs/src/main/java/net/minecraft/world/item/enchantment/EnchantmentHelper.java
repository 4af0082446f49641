// Stand-in for Minecraft's EnchantmentHelper: asks a stack's enchantments for an effect.
package net.minecraft.world.item.enchantment;

import java.util.*;
import net.minecraft.core.component.*;
import net.minecraft.world.item.*;

public final class EnchantmentHelper {
  public static boolean has(ItemStack stack, DataComponentType<?> effect) {
    ItemEnchantments e = stack.getOrDefault(DataComponents.ENCHANTMENTS, new ItemEnchantments(Map.of()));
    return e.levels().keySet().stream().anyMatch(h -> h.value().has(effect));
  }
}
