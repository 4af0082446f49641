// Stand-in for Minecraft's Enchantment: which effect components an enchantment carries.
package net.minecraft.world.item.enchantment;

import java.util.*;
import net.minecraft.core.component.*;

public record Enchantment(Set<DataComponentType<?>> effects) {
  public boolean has(DataComponentType<?> effect) { return effects.contains(effect); }
}
