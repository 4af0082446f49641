// Stand-in for Minecraft's LootItemRandomChanceCondition: holds with a probability.
package net.minecraft.world.level.storage.loot.predicates;

import com.mojang.serialization.*;
import net.minecraft.world.level.storage.loot.*;

public record LootItemRandomChanceCondition(float chance) implements LootItemCondition {
  /**
   * A plain float here; Minecraft reads a number provider for chance.
   */
  public static final MapCodec<LootItemRandomChanceCondition> CODEC =
      Codec.FLOAT.fieldOf("chance").xmap(LootItemRandomChanceCondition::new, LootItemRandomChanceCondition::chance);
  @Override public boolean test(LootContext context) { return context.getRandom().nextFloat() < chance; }
  @Override public MapCodec<? extends LootItemCondition> codec() { return CODEC; }
}
