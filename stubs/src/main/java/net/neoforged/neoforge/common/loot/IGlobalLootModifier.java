// Stand-in for NeoForge's IGlobalLootModifier: changes any loot table's rolled drops.
package net.neoforged.neoforge.common.loot;

import com.mojang.serialization.*;
import it.unimi.dsi.fastutil.objects.*;
import java.util.function.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.storage.loot.*;
import net.neoforged.neoforge.registries.*;

public interface IGlobalLootModifier {
  Codec<IGlobalLootModifier> DIRECT_CODEC = NeoForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS.byNameCodec().dispatch("type", IGlobalLootModifier::codec, Function.identity());
  ObjectArrayList<ItemStack> apply(ObjectArrayList<ItemStack> generatedLoot, LootContext context);
  MapCodec<? extends IGlobalLootModifier> codec();
}
