package com.vellalix.explorerstools.event;

import static org.junit.jupiter.api.Assertions.*;

import com.vellalix.explorerstools.Host;
import com.vellalix.explorerstools.mixin.AbstractHorseAccessor;
import java.util.*;
import java.util.stream.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.animal.horse.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.neoforged.fml.loading.*;
import org.junit.jupiter.api.*;

/** Issue 10: a dying donkey, mule or llama leaves a chest of its belongings. */
class HorseDeathChestTest {
  static final String SADDLE = "1 minecraft:saddle", CHEST = "1 minecraft:chest";
  static MinecraftServer server;
  static ServerLevel level;
  static int x;

  @BeforeAll
  static void boot() throws Exception {
    server = Host.boot(null, null);
    level = server.overworld();
  }

  /** A chested animal facing north at a fresh spot, its bag filled from slot 0 (the saddle slot) on. */
  static AbstractChestedHorse horse(AbstractChestedHorse h, ItemStack... bag) {
    h.setPos(x += 10, 64, 0.5);
    h.setYRot(180);
    h.setChest(true);
    for (int i = 0; i < bag.length; i++) ((AbstractHorseAccessor) h).explorerstools$inventory().setItem(i, bag[i]);
    level.addFreshEntity(h);
    return h;
  }

  static AbstractChestedHorse donkey(ItemStack... bag) { return horse(EntityType.DONKEY.create(level), bag); }

  static ItemStack saddle() { return new ItemStack(Items.SADDLE); }

  static ItemStack dia(int n) { return new ItemStack(Items.DIAMOND, n); }

  static String d(int n) { return n + " minecraft:diamond"; }

  /** Kills the animal; what it left in a chest at its feet, or null for no chest. */
  static List<String> kill(Entity h) {
    ((LivingEntity) h).hurt(level.damageSources().generic(), 100);
    if (!(level.getBlockEntity(h.blockPosition()) instanceof ChestBlockEntity c)) return null;
    return IntStream.range(0, 27).mapToObj(c::getItem).filter(s -> !s.isEmpty()).map(String::valueOf).toList();
  }

  static Set<String> dropped(Entity h) {
    return level.getEntitiesOfClass(ItemEntity.class, h.getBoundingBox().inflate(1)).stream().map(e -> "" + e.getItem()).collect(Collectors.toSet());
  }

  static Stream<BlockPos> around(Entity h) { return BlockPos.betweenClosedStream(h.blockPosition().offset(-2, -2, -2), h.blockPosition().offset(2, 2, 2)); }

  @Test
  void donkeyLeavesChestOfItsBelongings() {
    AbstractChestedHorse h = donkey(saddle(), dia(1), dia(2), dia(3), dia(4), dia(5));
    assertEquals(List.of(SADDLE, d(1), d(2), d(3), d(4), d(5)), kill(h));
    var chest = level.getBlockState(h.blockPosition());
    assertEquals(Direction.SOUTH, chest.getValue(ChestBlock.FACING));
    assertFalse(chest.getValue(ChestBlock.WATERLOGGED));
    assertEquals(Set.of(), dropped(h));
  }

  @Test
  void whatIsStashed() {
    AbstractChestedHorse lone = donkey(saddle());
    assertNull(kill(lone));
    assertEquals(Set.of(SADDLE, CHEST), dropped(lone));

    ItemStack cursed = dia(7);
    cursed.enchant(server.registryAccess().registryOrThrow(Registries.ENCHANTMENT).getHolderOrThrow(Enchantments.VANISHING_CURSE), 1);
    assertEquals(List.of(SADDLE, d(1)), kill(donkey(saddle(), cursed, dia(1))));

    for (boolean mobLoot : new boolean[] {true, false}) {
      level.getGameRules().set(GameRules.RULE_DOMOBLOOT, mobLoot);
      AbstractChestedHorse llama = horse(EntityType.LLAMA.create(level));
      llama.setItemSlot(EquipmentSlot.BODY, new ItemStack(Items.WHITE_CARPET));
      llama.setDropChance(EquipmentSlot.BODY, 2.0F);
      assertEquals(mobLoot ? List.of("1 minecraft:white_carpet") : null, kill(llama));
    }
    level.getGameRules().set(GameRules.RULE_DOMOBLOOT, true);

    // A modded saddlebag animal with 31 slots: the chest takes the first 27, the animal drops the rest.
    AbstractChestedHorse big = horse(new AbstractChestedHorse(EntityType.DONKEY, level) {
      @Override
      public int getInventoryColumns() { return hasChest() ? 10 : 0; }
    }, IntStream.rangeClosed(1, 31).mapToObj(HorseDeathChestTest::dia).toArray(ItemStack[]::new));
    assertEquals(IntStream.rangeClosed(1, 27).mapToObj(HorseDeathChestTest::d).toList(), kill(big));
    assertEquals(Set.of(d(28), d(29), d(30), d(31)), dropped(big));
  }

  @Test
  void whereTheChestGoes() throws Exception {
    AbstractChestedHorse wet = donkey(saddle(), dia(1));
    level.setBlockAndUpdate(wet.blockPosition(), Blocks.WATER.defaultBlockState());
    assertEquals(List.of(SADDLE, d(1)), kill(wet));
    assertTrue(level.getBlockState(wet.blockPosition()).getValue(ChestBlock.WATERLOGGED));

    AbstractChestedHorse walled = donkey(saddle(), dia(1));
    around(walled).forEach(p -> level.setBlockAndUpdate(p, Blocks.STONE.defaultBlockState()));
    assertNull(kill(walled));
    assertNormalDrops(walled);

    Host.write(server.getWorldPath().resolveSibling("config/explorerstools-common.toml"), "[horseDeathChest]\nenabled = false\n");
    StandInLoader.reloadConfigs();
    AbstractChestedHorse off = donkey(saddle(), dia(1));
    assertNull(kill(off));
    assertNormalDrops(off);
  }

  static void assertNormalDrops(Entity h) {
    assertEquals(Set.of(SADDLE, d(1), CHEST), dropped(h));
    assertTrue(around(h).noneMatch(p -> level.getBlockState(p).is(Blocks.CHEST)));
  }
}
