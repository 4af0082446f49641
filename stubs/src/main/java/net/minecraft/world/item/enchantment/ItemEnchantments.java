// Stand-in for Minecraft's ItemEnchantments: a stack's enchantments with their levels.
package net.minecraft.world.item.enchantment;

import java.util.*;
import net.minecraft.core.*;

public record ItemEnchantments(Map<Holder<Enchantment>, Integer> levels) {}
