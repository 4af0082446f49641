// Stand-in for Minecraft's LootItemCondition: a loot condition, decoded by its type.
package net.minecraft.world.level.storage.loot.predicates;

import com.mojang.serialization.*;
import java.util.*;
import java.util.function.*;
import net.minecraft.world.level.storage.loot.*;
import net.neoforged.neoforge.common.loot.*;

public interface LootItemCondition extends Predicate<LootContext> {
  /**
   * Only these two types decode, where vanilla resolves every registered condition type.
   */
  Map<String, MapCodec<? extends LootItemCondition>> TYPES =
      Map.of("minecraft:random_chance", LootItemRandomChanceCondition.CODEC, "neoforge:loot_table_id", LootTableIdCondition.CODEC);
  Codec<LootItemCondition> CODEC = Codec.STRING.dispatch("condition",
      c -> TYPES.entrySet().stream().filter(e -> e.getValue() == c.codec()).findFirst().orElseThrow().getKey(), TYPES::get);
  MapCodec<? extends LootItemCondition> codec();
}
