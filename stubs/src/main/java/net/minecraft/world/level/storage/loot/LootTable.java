// Stand-in for Minecraft's LootTable: vanilla entity drops, then global loot modifiers.
package net.minecraft.world.level.storage.loot;

import it.unimi.dsi.fastutil.objects.*;
import java.util.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.neoforged.neoforge.common.loot.*;

public final class LootTable {
  private record Entry(Item item, int min, int max) {}
  /**
   * Only two fixed tables, without vanilla's rare player-kill drops such as the wither skeleton
   * skull; any other id rolls nothing.
   */
  private static final Map<ResourceLocation, List<Entry>> VANILLA = Map.of(
      ResourceLocation.withDefaultNamespace("entities/wither_skeleton"),
      List.of(new Entry(Items.COAL, 0, 1), new Entry(Items.BONE, 0, 2)),
      ResourceLocation.withDefaultNamespace("entities/zombie"), List.of(new Entry(Items.ROTTEN_FLESH, 0, 2)));

  /** The table's rolls, then every global loot modifier in order. */
  public static List<ItemStack> drop(ServerLevel level, Entity entity, ResourceLocation id) {
    ObjectArrayList<ItemStack> loot = new ObjectArrayList<>();
    for (Entry e : VANILLA.getOrDefault(id, List.of())) {
      int count = level.random.nextIntBetweenInclusive(e.min, e.max);
      if (count > 0) loot.add(new ItemStack(e.item, count));
    }
    LootContext context = new LootContext(level, id, entity, level.random);
    for (IGlobalLootModifier modifier : level.getServer().lootModifiers) loot = modifier.apply(loot, context);
    return loot;
  }
}
