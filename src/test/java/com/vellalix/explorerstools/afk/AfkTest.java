package com.vellalix.explorerstools.afk;

import static org.junit.jupiter.api.Assertions.*;

import com.vellalix.explorerstools.Host;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.*;

/** Issue 7: /afk on the server: the countdown, the lock and its protections, and the op's toggle. */
class AfkTest {
  static MinecraftServer server;
  static ServerLevel level;
  static ServerPlayer a, b;

  @BeforeAll
  static void boot() throws Exception {
    server = Host.boot(null, null);
    level = server.overworld();
    b = server.getPlayerList().join("B"); // the local client's player: A's actions reach the server
    a = server.getPlayerList().join("A");
  }

  @BeforeEach
  void reset() {
    for (ServerPlayer p : List.of(a, b)) {
      AfkManager.exit(p, false);
      p.setHealth(20);
      p.chat.clear();
      p.actionBar.clear();
    }
    server.tick(20); // past the last notice's rate limit
  }

  static void run(ServerPlayer p, String line) {
    server.getCommands().performPrefixedCommand(p == null ? server.createCommandSourceStack() : p.createCommandSourceStack(), line);
  }

  static String last(List<Component> lines) { return lines.isEmpty() ? "" : lines.getLast().getString(); }

  static boolean afk(ServerPlayer p) { return AfkManager.isAfk(p); }

  static long blocked() { return a.actionBar.stream().filter(c -> c.getString().equals("You can't do that while AFK.")).count(); }

  @Test
  void afkCountsDownLocksAndEnds() {
    run(a, "/afk");
    server.tick(41);
    assertEquals("[Going AFK in 3..., Going AFK in 2..., Going AFK in 1...]", a.actionBar.stream().map(Component::getString).toList().toString());
    assertFalse(afk(a));
    server.tick(20);
    assertTrue(afk(a));
    assertEquals("A is now AFK.", last(b.chat));
    assertEquals(InteractionResult.FAIL, a.useItemOn(new BlockPos(3, 63, 0), InteractionHand.MAIN_HAND));
    assertEquals(1, blocked());
    run(a, "/afk");
    assertFalse(afk(a));
    assertEquals("A is no longer AFK.", last(b.chat));
    assertEquals("A is no longer AFK.", last(a.chat));
  }

  @Test
  void countdownCancels() {
    Mob z = zombie();
    for (Runnable act : List.<Runnable>of(() -> a.setPos(a.position().add(0.6, 0, 0)), () -> a.attack(z),
        () -> a.hurt(level.damageSources().mobAttack(z), 1), () -> run(a, "/afk"))) {
      run(a, "/afk");
      server.tick(10);
      act.run();
      server.tick(60);
      assertEquals("AFK cancelled.", last(a.actionBar));
      assertFalse(afk(a));
    }
  }

  @Test
  void lockRefusesActions() {
    a.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.DIAMOND, 5));
    BlockPos stone = new BlockPos(2, 63, 2);
    level.setBlockAndUpdate(stone, Blocks.STONE.defaultBlockState());
    Mob z = zombie();
    run(null, "/afk A");
    assertEquals(InteractionResult.FAIL, a.useItem(InteractionHand.MAIN_HAND));
    assertFalse(a.attack(z));
    assertFalse(a.destroyBlock(stone));
    assertFalse(a.placeBlock(stone.above(), Blocks.STONE.defaultBlockState()));
    assertFalse(a.swapHands());
    a.openMenu(new SimpleContainer(27));
    assertNull(a.drop(true));
    assertEquals(1, blocked());
    assertSame(a.inventoryMenu, a.containerMenu);
    assertEquals(5, a.getInventory().countItem(Items.DIAMOND));
    server.tick(20);
    a.swapHands();
    assertEquals(2, blocked());
  }

  @Test
  void lockProtectsAndHolds() {
    Mob z = zombie();
    run(null, "/afk A");
    assertFalse(a.hurt(level.damageSources().mobAttack(z), 5));
    assertTrue(a.hurt(level.damageSources().fellOutOfWorld(), 5));
    assertEquals(15, a.getHealth());
    z.setTarget(a);
    assertNull(z.getTarget());
    z.setTarget(b);
    assertSame(b, z.getTarget());
    b.setPos(1000, 64, 0);
    assertNull(zombie());
    b.setPos(a.position());
    assertNotNull(zombie());
    Vec3 anchor = a.position();
    a.getFoodData().addExhaustion(40);
    a.setPos(anchor.add(3, 0, 0));
    server.tick(1);
    assertEquals(anchor, a.position());
    assertEquals(5.0F, a.getFoodData().getSaturationLevel());
    a.teleportByCommand(40, 70, 40);
    server.tick(1);
    assertEquals(new Vec3(40, 70, 40), a.position());
    a.changeDimension(server.getLevel(Level.NETHER));
    assertFalse(afk(a));
    assertEquals("A is no longer AFK.", last(b.chat));
    a.changeDimension(level);
  }

  @Test
  void afkPlayersAreLeftOutOfTheSleepCount() {
    level.setDayTime(13000);
    b.startSleepInBed(new BlockPos(5, 64, 5));
    server.tick(1);
    assertEquals(13001, level.getDayTime());
    run(null, "/afk A");
    server.tick(1);
    assertEquals(24000, level.getDayTime());
    assertFalse(b.isSleeping());
  }

  @Test
  void opToggle() {
    run(null, "/afk A");
    assertTrue(afk(a));
    assertEquals("[AFK] A is now AFK.", last(server.consoleMessages));
    run(null, "/afk A");
    assertFalse(afk(a));
    assertEquals("A is no longer AFK.", last(server.consoleMessages));
    run(a, "/afk B");
    assertFalse(afk(b));
    assertEquals("Incorrect argument for command at position 4: afk <--[HERE]", last(a.chat));
    run(null, "/afk");
    assertEquals("A player is required to run this command here", last(server.consoleMessages));
  }

  static Mob zombie() { return level.trySpawnNaturally(EntityType.ZOMBIE, a.blockPosition()); }
}
