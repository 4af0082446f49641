package com.vellalix.explorerstools.loot;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonParser;
import com.hollingsworth.arsnouveau.api.event.EffectResolveEvent;
import com.hollingsworth.arsnouveau.api.spell.AbstractEffect;
import com.vellalix.explorerstools.Host;
import com.vellalix.explorerstools.registry.ModItems;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.loot.LootContext;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import org.junit.jupiter.api.*;

/** Issue 13: the wither skull fragment drop and skull recipe, from the plain start (no ars_nouveau, so issue 11's listeners are absent). */
class WitherSkullFragmentTest {
  static MinecraftServer server;
  static ServerLevel level;
  static ServerPlayer player;
  static Item fragment;

  @BeforeAll
  static void boot() throws Exception {
    server = Host.boot(null, null);
    level = server.overworld();
    player = server.getPlayerList().join("Dev");
    level.random.setSeed(13);
    fragment = ModItems.WITHER_SKULL_FRAGMENT.get();
  }

  /** Kills n mobs of the type with the player's hits; the items each kill dropped. */
  static List<List<ItemStack>> kill(EntityType<Mob> type, int n) {
    List<List<ItemStack>> kills = new ArrayList<>();
    for (int i = 0; i < n; i++) {
      Mob mob = type.create(level);
      level.addFreshEntity(mob);
      while (mob.isAlive()) player.attack(mob);
      List<ItemStack> drops = new ArrayList<>();
      for (Entity e : level.getAllEntities()) if (e instanceof ItemEntity item) { drops.add(item.getItem()); item.discard(); }
      kills.add(drops);
    }
    return kills;
  }

  static long withFragment(List<List<ItemStack>> kills) {
    return kills.stream().filter(d -> d.stream().anyMatch(s -> s.is(fragment))).count();
  }

  @Test
  void witherSkeletonsDropFragmentsThatCraftASkull() {
    List<List<ItemStack>> kills = kill(EntityType.WITHER_SKELETON, 40);
    Set<Item> items = new HashSet<>();
    kills.forEach(d -> d.forEach(s -> { items.add(s.getItem()); assertTrue(!s.is(fragment) || s.getCount() == 1); }));
    assertEquals(Set.of(Items.COAL, Items.BONE, fragment), items);
    long fragments = withFragment(kills);
    assertTrue(fragments > 0 && fragments < 40, fragments + " of 40");
    assertEquals(0, withFragment(kill(EntityType.ZOMBIE, 40)));

    ItemStack skull = server.getRecipeManager().craft(Collections.nCopies(4, new ItemStack(fragment)));
    assertTrue(skull.is(Items.WITHER_SKELETON_SKULL) && skull.getCount() == 1, skull.toString());
    assertTrue(server.getRecipeManager().craft(Collections.nCopies(3, new ItemStack(fragment))).isEmpty());
  }

  /** What a bone-adding modifier with these conditions adds to an empty roll of the table. */
  private static int added(String conditions, String table) {
    IGlobalLootModifier modifier = IGlobalLootModifier.DIRECT_CODEC.parse(JsonParser.parseString("{\"type\": \"explorerstools:add_item\","
        + " \"item\": \"minecraft:bone\", \"count\": 2, \"conditions\": [" + conditions + "]}")).getOrThrow();
    var loot = modifier.apply(new ObjectArrayList<>(), new LootContext(level, ResourceLocation.parse(table), null, level.random));
    return loot.stream().mapToInt(s -> s.is(Items.BONE) ? s.getCount() : 100).sum();
  }

  @Test
  void addsOnlyWhenEveryConditionHolds() {
    String zombie = "{\"condition\": \"neoforge:loot_table_id\", \"loot_table_id\": \"minecraft:entities/zombie\"}, ";
    assertEquals(2, added("", "minecraft:entities/cow"));
    assertEquals(2, added(zombie + "{\"condition\": \"minecraft:random_chance\", \"chance\": 1}", "minecraft:entities/zombie"));
    assertEquals(0, added(zombie + "{\"condition\": \"minecraft:random_chance\", \"chance\": 1}", "minecraft:entities/cow"));
    assertEquals(0, added(zombie + "{\"condition\": \"minecraft:random_chance\", \"chance\": 0}", "minecraft:entities/zombie"));
    assertTrue(IGlobalLootModifier.DIRECT_CODEC.parse(JsonParser.parseString(
        "{\"type\": \"explorerstools:add_item\", \"item\": \"minecraft:bone\", \"count\": 0, \"conditions\": []}")).isError());
  }

  @Test
  void withoutArsNouveauNoListenerProtects() {
    BlockPos in = new BlockPos(5, 65, 5);
    level.placeStructure(ResourceKey.create(Registries.STRUCTURE, ResourceLocation.withDefaultNamespace("fortress")), in);
    level.setBlockAndUpdate(in, Blocks.STONE.defaultBlockState());
    AbstractEffect.BREAK.resolve(level, player, List.of(in));
    assertTrue(level.getBlockState(in).isAir());
    NeoForge.EVENT_BUS.post(new EffectResolveEvent.Pre(level, player, AbstractEffect.BREAK));
    level.setBlockAndUpdate(in, Blocks.STONE.defaultBlockState());
    assertTrue(player.destroyBlock(in));
    assertTrue(player.actionBar.isEmpty());
  }
}
