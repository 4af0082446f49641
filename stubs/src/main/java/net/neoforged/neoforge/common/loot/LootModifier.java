// Stand-in for NeoForge's LootModifier: a loot modifier that acts when its conditions hold.
package net.neoforged.neoforge.common.loot;

import com.mojang.serialization.codecs.*;
import it.unimi.dsi.fastutil.objects.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.storage.loot.*;
import net.minecraft.world.level.storage.loot.predicates.*;

public abstract class LootModifier implements IGlobalLootModifier {
  protected final LootItemCondition[] conditions;
  protected LootModifier(LootItemCondition[] conditions) { this.conditions = conditions; }

  protected static <T extends LootModifier> RecordCodecBuilder.P1<T, LootItemCondition[]> codecStart(RecordCodecBuilder.Instance<T> instance) {
    return instance.group(LootItemCondition.CODEC.listOf().xmap(l -> l.toArray(LootItemCondition[]::new), java.util.List::of).fieldOf("conditions").forGetter(lm -> lm.conditions));
  }

  @Override public final ObjectArrayList<ItemStack> apply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
    for (LootItemCondition condition : conditions) if (!condition.test(context)) return generatedLoot;
    return doApply(generatedLoot, context);
  }

  protected abstract ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context);
}
