// Stand-in for NeoForge's LootModifier: a global loot modifier that acts only when all its loot conditions hold.
package net.neoforged.neoforge.common.loot;

import com.mojang.serialization.codecs.*;
import it.unimi.dsi.fastutil.objects.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.storage.loot.*;
import net.minecraft.world.level.storage.loot.predicates.*;

public abstract class LootModifier implements IGlobalLootModifier {
  protected final LootItemCondition[] conditions;

  protected LootModifier(LootItemCondition[] conditions) { this.conditions = conditions; }

  /** Starts a modifier's record codec with its "conditions" field. */
  protected static <T extends LootModifier> RecordCodecBuilder.P1<T, LootItemCondition[]> codecStart(RecordCodecBuilder.Instance<T> instance) {
    return instance.group(LOOT_CONDITIONS_CODEC.fieldOf("conditions").forGetter(lm -> lm.conditions));
  }

  @Override
  public final ObjectArrayList<ItemStack> apply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
    for (LootItemCondition condition : conditions) if (!condition.test(context)) return generatedLoot;
    return doApply(generatedLoot, context);
  }

  protected abstract ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context);
}
