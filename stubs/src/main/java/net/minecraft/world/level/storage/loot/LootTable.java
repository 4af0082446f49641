// Stand-in for Minecraft's loot tables: the vanilla entity tables the host knows (in code), then NeoForge's global
// loot modifiers from the loaded data.
package net.minecraft.world.level.storage.loot;

import it.unimi.dsi.fastutil.objects.*;
import java.util.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.neoforged.neoforge.common.loot.*;

public record LootTable(List<Entry> entries) {
  /** Between min and max of the item, uniformly. */
  public record Entry(Item item, int min, int max) {}

  private static final Map<ResourceLocation, LootTable> VANILLA = Map.of(
      ResourceLocation.withDefaultNamespace("entities/wither_skeleton"), new LootTable(List.of(new Entry(Items.COAL, 0, 1), new Entry(Items.BONE, 0, 2))),
      ResourceLocation.withDefaultNamespace("entities/zombie"), new LootTable(List.of(new Entry(Items.ROTTEN_FLESH, 0, 2))));

  /** The drops of table id for entity: the table's rolls, then every global loot modifier in order. */
  public static List<ItemStack> drop(ServerLevel level, Entity entity, ResourceLocation id) {
    LootContext context = new LootContext(level, id, entity, level.random);
    ObjectArrayList<ItemStack> loot = new ObjectArrayList<>();
    for (Entry e : VANILLA.getOrDefault(id, new LootTable(List.of())).entries) {
      int count = level.random.nextIntBetweenInclusive(e.min, e.max);
      if (count > 0) loot.add(new ItemStack(e.item, count));
    }
    for (IGlobalLootModifier modifier : level.getServer().lootModifiers) loot = modifier.apply(loot, context);
    return loot;
  }
}
