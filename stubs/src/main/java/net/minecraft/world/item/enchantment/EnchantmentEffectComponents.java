// Stand-in for Minecraft's EnchantmentEffectComponents: effect markers of enchantments.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.component.*;

public final class EnchantmentEffectComponents {
  public static final DataComponentType<Boolean> PREVENT_EQUIPMENT_DROP = DataComponentType.<Boolean>builder().build();
}
