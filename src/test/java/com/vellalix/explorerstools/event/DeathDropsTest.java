/*
 * Covers two death rules and a loot modifier: a chested animal that dies leaves its bag in a chest
 * placed at its feet instead of dropping it, wither skeletons sometimes drop a fragment that
 * crafts a skull in fours, and explorerstools:add_item adds an item only when all of its
 * conditions hold. Each animal is spawned 10 blocks further along x so chests and drops from
 * different tests never meet. chestOf kills the animal and reads the chest, while dropped lists
 * item entities near the body. The level's random is seeded once so the kill counts can be
 * repeated, and config reloads are set back to empty before a test ends.
 */
package com.vellalix.explorerstools.event;

import static com.vellalix.explorerstools.Host.*;
import static com.vellalix.explorerstools.registry.ModItems.WITHER_SKULL_FRAGMENT;
import static net.minecraft.world.item.Items.*;
import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonParser;
import com.mojang.serialization.DataResult;
import com.vellalix.explorerstools.mixin.AbstractHorseAccessor;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import java.util.*;
import java.util.stream.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.animal.horse.AbstractChestedHorse;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.storage.loot.LootContext;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import org.junit.jupiter.api.*;

/** A chested animal's death chest, a wither skeleton's fragment. */
class DeathDropsTest {
  /**
   * ItemStack string form: count, then item id.
   */
  static final String SADDLE_1 = "1 minecraft:saddle", CHEST_1 = "1 minecraft:chest";
  /**
   * The last x used; each new animal adds 10 first, so the first stands at 10.
   */
  static int x;
  @BeforeAll
  static void start() {
    boot(null, null);
    // A fixed seed for the random drops in the kill tests.
    level.random.setSeed(13);
  }
  /** A chested animal facing north at a fresh spot, its bag filled from slot 0 (the saddle slot) on. */
  static AbstractChestedHorse horse(AbstractChestedHorse h, ItemStack... bag) {
    h.setPos(x += 10, 64, 0.5);
    // A yaw of 180 faces north.
    h.setYRot(180);
    h.setChest(true);
    // Writes straight into the inventory, where index 0 is the saddle slot, so the bag's own items
    // start at index 1.
    for (int i = 0; i < bag.length; i++) ((AbstractHorseAccessor) h).explorerstools$inventory().setItem(i, bag[i]);
    level.addFreshEntity(h);
    return h;
  }
  /**
   * A saddle in slot 0, then the given stacks.
   */
  static AbstractChestedHorse donkey(ItemStack... more) { return horse(EntityType.DONKEY.create(level), Stream.concat(Stream.of(new ItemStack(SADDLE)), Stream.of(more)).toArray(ItemStack[]::new)); }
  static ItemStack diamonds(int n) { return new ItemStack(DIAMOND, n); }
  static String d(int n) { return n + " minecraft:diamond"; }
  /** Kills the animal; what it left in a chest at its feet, or null for no chest. */
  static List<String> chestOf(Entity h) {
    ((LivingEntity) h).hurt(level.damageSources().generic(), 100);
    // The chest goes at the block the body stood in; no chest there means nothing was stashed.
    if (!(level.getBlockEntity(h.blockPosition()) instanceof ChestBlockEntity c)) return null;
    // The 27 slots of a single chest, empty ones skipped, in slot order.
    return IntStream.range(0, 27).mapToObj(c::getItem).filter(s -> !s.isEmpty()).map(String::valueOf).toList();
  }
  /**
   * Item entities within one block of the body's box; as a set, order and duplicates are lost.
   */
  static Set<String> dropped(Entity h) { return level.getEntitiesOfClass(ItemEntity.class, h.getBoundingBox().inflate(1)).stream().map(e -> "" + e.getItem()).collect(Collectors.toSet()); }
  /**
   * A 5x5x5 cube centred on the body's block.
   */
  static Stream<BlockPos> around(Entity h) { return BlockPos.betweenClosedStream(h.blockPosition().offset(-2, -2, -2), h.blockPosition().offset(2, 2, 2)); }
  static void assertNormalDrops(Entity h) {
    chestOf(h);
    assertEquals(Set.of(SADDLE_1, d(1), CHEST_1), dropped(h));
    // No chest anywhere in the cube, so none was placed nearby instead.
    assertTrue(around(h).noneMatch(p -> level.getBlockState(p).is(Blocks.CHEST)));
  }
  @Test
  void donkeyLeavesChestOfItsBelongings() {
    var h = donkey(diamonds(1), diamonds(2), diamonds(3), diamonds(4), diamonds(5));
    // The saddle and all five stacks go into the chest in slot order.
    assertEquals(List.of(SADDLE_1, d(1), d(2), d(3), d(4), d(5)), chestOf(h));
    // The animal faced north and the chest faces south.
    assertEquals(Direction.SOUTH, level.getBlockState(h.blockPosition()).getValue(ChestBlock.FACING));
    // Nothing drops at all, not even the chest item.
    assertEquals(Set.of(), dropped(h));
  }
  @Test
  void whatIsStashed() {
    var lone = donkey();
    // With only a saddle no chest is placed, and the saddle and the chest item drop.
    assertNull(chestOf(lone));
    assertEquals(Set.of(SADDLE_1, CHEST_1), dropped(lone));
    ItemStack cursed = diamonds(7);
    cursed.enchant(server.registryAccess().registryOrThrow(Registries.ENCHANTMENT).getHolderOrThrow(Enchantments.VANISHING_CURSE), 1);
    // The stack with Curse of Vanishing is left out of the chest.
    assertEquals(List.of(SADDLE_1, d(1)), chestOf(donkey(cursed, diamonds(1))));
    for (boolean mobLoot : new boolean[] {true, false}) {
      level.getGameRules().set(GameRules.RULE_DOMOBLOOT, mobLoot);
      var llama = horse(EntityType.LLAMA.create(level));
      llama.setItemSlot(EquipmentSlot.BODY, new ItemStack(WHITE_CARPET));
      llama.setDropChance(EquipmentSlot.BODY, 2.0F);
      // A drop chance of 2.0 is over 1, so the carpet always drops when loot is on; with doMobLoot
      // off nothing is stashed and no chest is placed.
      assertEquals(mobLoot ? List.of("1 minecraft:white_carpet") : null, chestOf(llama));
    }
    level.getGameRules().set(GameRules.RULE_DOMOBLOOT, true);
    // A modded saddlebag animal with 31 slots: the chest takes the first 27, the animal drops the rest.
    var big = horse(new AbstractChestedHorse(EntityType.DONKEY, level) {
      @Override
      public int getInventoryColumns() { return hasChest() ? 10 : 0; }
    }, IntStream.rangeClosed(1, 31).mapToObj(DeathDropsTest::diamonds).toArray(ItemStack[]::new));
    // Slot 0 holds 1 diamond here rather than a saddle, so the chest holds stacks 1 to 27.
    assertEquals(IntStream.rangeClosed(1, 27).mapToObj(DeathDropsTest::d).toList(), chestOf(big));
    // Only the overflow drops; the chest item does not, because a chest was placed.
    assertEquals(Set.of(d(28), d(29), d(30), d(31)), dropped(big));
  }
  @Test
  void whereTheChestGoes() {
    var wet = donkey(diamonds(1));
    set(level, wet.blockPosition(), Blocks.WATER);
    // Water at the spot does not stop the chest.
    assertEquals(List.of(SADDLE_1, d(1)), chestOf(wet));
    // The chest keeps the water as waterlogged.
    assertTrue(level.getBlockState(wet.blockPosition()).getValue(ChestBlock.WATERLOGGED));
    var walled = donkey(diamonds(1));
    // Stone fills the whole cube, the body's own block included, so there is no room and normal
    // drops follow.
    around(walled).forEach(p -> set(level, p, Blocks.STONE));
    assertNormalDrops(walled);
    // With the feature off, drops are normal; the config is reset afterwards.
    reload(COMMON, "[horseDeathChest]\nenabled = false\n");
    assertNormalDrops(donkey(diamonds(1)));
    reload(COMMON, "");
  }
  /**
   * The drop lists of 40 kills of the given type.
   */
  static List<List<ItemStack>> kill40(EntityType<? extends Mob> type) { return IntStream.range(0, 40).mapToObj(i -> kill(type)).toList(); }
  /**
   * Counts the kills whose drops include at least one fragment.
   */
  static long withFragment(List<List<ItemStack>> kills) { return kills.stream().filter(d -> d.stream().anyMatch(s -> s.is(WITHER_SKULL_FRAGMENT.get()))).count(); }
  @Test
  void witherSkeletonsDropFragmentsThatCraftASkull() {
    Item fragment = WITHER_SKULL_FRAGMENT.get();
    List<List<ItemStack>> kills = kill40(EntityType.WITHER_SKELETON);
    Set<Item> items = new HashSet<>();
    // Every fragment stack holds exactly one.
    kills.forEach(d -> d.forEach(s -> { items.add(s.getItem()); assertTrue(!s.is(fragment) || s.getCount() == 1); }));
    // Across all kills the only items seen are coal, bones and fragments.
    assertEquals(Set.of(COAL, BONE, fragment), items);
    long fragments = withFragment(kills);
    // Fragments drop in some of the 40 kills but not in all of them.
    assertTrue(fragments > 0 && fragments < 40, fragments + " of 40");
    assertEquals(0, withFragment(kill40(EntityType.ZOMBIE)));
    ItemStack skull = server.getRecipeManager().craft(Collections.nCopies(4, new ItemStack(fragment)));
    assertTrue(skull.is(WITHER_SKELETON_SKULL) && skull.getCount() == 1, skull.toString());
    // Three fragments are not enough for the recipe.
    assertTrue(server.getRecipeManager().craft(Collections.nCopies(3, new ItemStack(fragment))).isEmpty());
  }
  static DataResult<IGlobalLootModifier> boneModifier(int count, String conditions) {
    // The conditions string is inserted raw into the JSON array.
    return IGlobalLootModifier.DIRECT_CODEC.parse(JsonParser.parseString("{\"type\": \"explorerstools:add_item\", \"item\": \"minecraft:bone\", \"count\": " + count + ", \"conditions\": [" + conditions + "]}"));
  }
  /** What a modifier adding 2 bones if the table is the zombie's and the chance holds adds to an empty roll of the table (100 for another item). */
  static int added(int chance, String table) {
    // The chance is whole, so 1 always passes and 0 never does.
    var modifier = boneModifier(2, "{\"condition\": \"neoforge:loot_table_id\", \"loot_table_id\": \"minecraft:entities/zombie\"}, {\"condition\": \"minecraft:random_chance\", \"chance\": " + chance + "}").getOrThrow();
    // Applied to an empty list, with a context naming the given table.
    var loot = modifier.apply(new ObjectArrayList<>(), new LootContext(level, ResourceLocation.parse("minecraft:entities/" + table), null, level.random));
    // Bones count by their stack size; any other item adds 100 so an unexpected item shows up in
    // the total.
    return loot.stream().mapToInt(s -> s.is(BONE) ? s.getCount() : 100).sum();
  }
  @Test
  void addItemModifierAddsOnlyWhenEveryConditionHolds() {
    assertEquals(2, added(1, "zombie"));
    assertEquals(0, added(1, "cow"));
    assertEquals(0, added(0, "zombie"));
    // A count of 0 fails to parse.
    assertTrue(boneModifier(0, "").isError());
  }
}
