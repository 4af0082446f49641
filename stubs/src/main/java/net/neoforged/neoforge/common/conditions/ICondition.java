// Stand-in for NeoForge's ICondition: decides whether a data file loads.
package net.neoforged.neoforge.common.conditions;

import com.mojang.serialization.*;
import java.util.*;
import java.util.function.*;
import net.neoforged.neoforge.registries.*;

public interface ICondition {
  Codec<ICondition> CODEC = NeoForgeRegistries.CONDITION_SERIALIZERS.byNameCodec().dispatch("type", ICondition::codec, Function.identity());
  Codec<List<ICondition>> LIST_CODEC = CODEC.listOf();
  boolean test(IContext context);
  MapCodec<? extends ICondition> codec();
  interface IContext { IContext EMPTY = new IContext() {}; }
}
