/*
 * Boots once and joins B and then A. A acts on the server, and B is also the local client's
 * player, so its screens and client state can be checked. Before each test, both players leave
 * AFK, their messages are cleared and a second of ticks passes. The tests cover the countdown and
 * what cancels it, the server lock on actions and harm, the sleep count, the console and player
 * commands, AFK names on clients and the client's own refusals. They end with the payload's wire
 * size.
 */
package com.vellalix.explorerstools.afk;

import static com.vellalix.explorerstools.Host.*;
import static com.vellalix.explorerstools.afk.AfkManager.isAfk;
import static net.minecraft.world.InteractionResult.FAIL;
import static org.junit.jupiter.api.Assertions.*;

import io.netty.buffer.*;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.*;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.*;

/** AFK on the server and on clients. */
class AfkTest {
  /**
   * The refusal notice text that blocked() counts.
   */
  static final String BLOCKED = "You can't do that while AFK.";
  static final Minecraft mc = Minecraft.getInstance();
  /**
   * A container screen used to check whether the client lets a container open.
   */
  static final Screen CHEST = new AbstractContainerScreen<>(new AbstractContainerMenu(null), Component.literal("Chest"));
  static ServerPlayer a, b;
  @BeforeAll
  static void start() {
    boot(null, null);
    b = join("B"); // the local client's player: A's actions reach the server
    a = join("A");
  }
  @BeforeEach
  void reset() {
    for (ServerPlayer p : List.of(a, b)) {
      // Run for both players before each test, so no AFK state carries over from the last test.
      AfkManager.exit(p, false);
      p.chat.clear();
      p.actionBar.clear();
    }
    server.tick(20); // past the last notice's rate limit
  }
  /**
   * Counts only refusal notices on A's action bar.
   */
  static long blocked() { return a.actionBar.stream().filter(c -> c.getString().equals(BLOCKED)).count(); }
  /**
   * Spawns a zombie at A's position. The result can be null, and the spawn-blocking test relies on
   * that.
   */
  static Mob zombie() { return level.trySpawnNaturally(EntityType.ZOMBIE, a.blockPosition()); }
  static boolean clientSees(ServerPlayer p) { return AfkClientState.isAfk(p); }
  static String clientName(ServerPlayer p) { return ((Player) mc.level.getEntity(p.getId())).getDisplayName().getString(); }
  @Test
  void afkCountsDownLocksAndEnds() {
    command(a, "/afk");
    // 41 ticks are enough for all three countdown notices but not for the lock. The 20 ticks after
    // that finish the lock.
    server.tick(41);
    assertEquals("[Going AFK in 3..., Going AFK in 2..., Going AFK in 1...]", a.actionBar.stream().map(c -> c.getString()).toList().toString());
    assertFalse(isAfk(a));
    server.tick(20);
    assertTrue(isAfk(a));
    assertEquals("A is now AFK.", last(b.chat));
    // The use is refused once A is AFK, with one notice.
    assertEquals(FAIL, useOn(a, new BlockPos(3, 63, 0)));
    assertEquals(1, blocked());
    command(a, "/afk");
    assertFalse(isAfk(a));
    assertEquals("A is no longer AFK.", last(b.chat));
  }
  @Test
  void countdownCancels() {
    Mob z = zombie();
    // Each of these four acts during the countdown must cancel it: stepping 0.6 blocks, attacking,
    // being hit by a mob, and running /afk again.
    for (Runnable act : List.<Runnable>of(() -> a.setPos(a.position().add(0.6, 0, 0)), () -> a.attack(z), () -> a.hurt(level.damageSources().mobAttack(z), 1), () -> command(a, "/afk"))) {
      command(a, "/afk");
      server.tick(10);
      act.run();
      // 60 ticks is past the time the countdown would have ended, which proves it doesn't fire
      // later.
      server.tick(60);
      assertEquals("AFK cancelled.", lastNotice(a));
      assertFalse(isAfk(a));
    }
  }
  @Test
  void lockRefusesActions() {
    hold(a, new ItemStack(Items.DIAMOND, 5));
    BlockPos stone = new BlockPos(2, 63, 2);
    set(level, stone, Blocks.STONE);
    Mob z = zombie();
    // The console sets AFK at once, with no countdown.
    command(null, "/afk A");
    assertEquals(FAIL, use(a));
    // Attacking, breaking, placing and swapping hands all report failure.
    assertFalse(a.attack(z) || a.destroyBlock(stone) || a.placeBlock(stone.above(), Blocks.STONE.defaultBlockState()) || a.swapHands());
    a.openMenu(new SimpleContainer(27));
    assertNull(a.drop(true));
    // The rate limit makes all the refused actions above share one notice.
    assertEquals(1, blocked());
    assertSame(a.inventoryMenu, a.containerMenu);
    // Neither the drop nor the refused actions lose A's diamonds.
    assertEquals(5, a.getInventory().countItem(Items.DIAMOND));
    // After a second passes, the next refusal gives a second notice.
    server.tick(20);
    a.swapHands();
    assertEquals(2, blocked());
  }
  @Test
  void lockProtectsAndHolds() {
    Mob z = zombie();
    command(null, "/afk A");
    assertFalse(a.hurt(level.damageSources().mobAttack(z), 5));
    // Mob damage is refused, but out-of-world damage still lands.
    assertTrue(a.hurt(level.damageSources().fellOutOfWorld(), 5));
    z.setTarget(a);
    // An AFK player can't be targeted, while B can still be.
    assertNull(z.getTarget());
    z.setTarget(b);
    assertSame(b, z.getTarget());
    b.setPos(1000, 64, 0);
    // With only AFK A nearby, no zombie spawns. With B back at A's spot, one does.
    assertNull(zombie());
    b.setPos(a.position());
    assertNotNull(zombie());
    Vec3 anchor = a.position();
    a.getFoodData().addExhaustion(40);
    a.setPos(anchor.add(3, 0, 0));
    a.airSupply = 10; a.remainingFireTicks = 100; a.ticksFrozen = 50; a.fallDistance = 5;
    // One tick puts A back at the anchor and sets saturation to 5, air to 300, and fire, freezing
    // and fall to 0.
    server.tick(1);
    assertEquals(anchor, a.position());
    assertEquals(5.0F, a.getFoodData().getSaturationLevel());
    assertEquals("300 0 0 0.0", a.airSupply + " " + a.remainingFireTicks + " " + a.ticksFrozen + " " + a.fallDistance);
    a.teleportByCommand(40, 70, 40);
    server.tick(1);
    // A command teleport moves the anchor and is not undone.
    assertEquals(new Vec3(40, 70, 40), a.position());
    a.changeDimension(server.getLevel(Level.NETHER));
    // Changing dimension ends AFK, which is broadcast to B.
    assertFalse(isAfk(a));
    assertEquals("A is no longer AFK.", last(b.chat));
    // A is brought back to the overworld so the other tests run there.
    a.changeDimension(level);
  }
  @Test
  void afkPlayersAreLeftOutOfTheSleepCount() {
    level.setDayTime(13000);
    b.startSleepInBed(new BlockPos(5, 64, 5));
    server.tick(1);
    // With A awake, one tick only moves the time from 13000 to 13001. Once A is AFK, the next tick
    // skips to morning at 24000.
    assertEquals(13001, level.getDayTime());
    command(null, "/afk A");
    server.tick(1);
    assertEquals(24000, level.getDayTime());
  }
  @Test
  void opToggle() {
    command(null, "/afk A");
    assertTrue(isAfk(a));
    // The console line carries A's AFK name.
    assertEquals("[AFK] A is now AFK.", last(server.consoleMessages));
    command(null, "/afk A");
    assertFalse(isAfk(a));
    assertEquals("A is no longer AFK.", last(server.consoleMessages));
    command(a, "/afk B");
    assertFalse(isAfk(b));
    // A's /afk with a player name fails as a parse error, so only the console can name another
    // player here.
    assertEquals("Incorrect argument for command at position 4: afk <--[HERE]", last(a.chat));
    command(null, "/afk");
    // The console with no name gets the standard player-required error.
    assertEquals("A player is required to run this command here", last(server.consoleMessages));
  }
  @Test
  void othersSeeAfkNamesOnTheirClients() {
    ServerPlayer c = join("C");
    var red = server.getScoreboard().addPlayerTeam("red");
    red.setPlayerPrefix(Component.literal("<red> "));
    server.getScoreboard().addPlayerToTeam("C", red);
    command(null, "/afk C");
    assertTrue(clientSees(c));
    // The display name puts [AFK] after the team prefix, while the tab list name puts it before.
    assertEquals("<red> [AFK] C", c.getDisplayName().getString());
    assertEquals("<red> [AFK] C", clientName(c));
    assertEquals("[AFK] <red> C", c.getTabListDisplayName().getString());
    command(null, "/afk C");
    assertFalse(clientSees(c));
    assertEquals("<red> C", clientName(c));
    // After AFK ends, the tab list name is null again.
    assertNull(c.getTabListDisplayName());
    command(null, "/afk C");
    b.disconnect();
    // When B, the local player, disconnects, the client forgets every AFK state.
    assertFalse(clientSees(c));
    mc.setScreen(CHEST); // no player: nothing is refused
    assertSame(CHEST, mc.screen);
    b = join("B");
    // When B joins again, C's AFK state is sent again.
    assertTrue(clientSees(c));
    assertEquals("<red> [AFK] C", clientName(c));
    c.disconnect();
    // C's disconnect clears C's client state.
    assertFalse(clientSees(c));
  }
  @Test
  void afkClientRefusesContainersAndItemUse() {
    command(null, "/afk A");
    mc.setScreen(CHEST); // A's AFK does not stop B
    assertSame(CHEST, mc.screen);
    mc.setScreen(null);
    command(null, "/afk B");
    mc.setScreen(CHEST);
    // B's own AFK makes the client close the container screen at once and show the notice.
    assertNull(mc.screen);
    assertEquals(BLOCKED, lastNotice(mc.player));
    mc.player.actionBar.clear();
    mc.setScreen(CHEST);
    assertEquals("", lastNotice(mc.player)); // at most one notice a second
    mc.setScreen(new ChatScreen());
    // The chat screen is still allowed while B is AFK.
    assertInstanceOf(ChatScreen.class, mc.screen);
    // Waits one second past the rate limit so the item-use refusal gives a new notice.
    server.tick(20);
    hold(b, Items.DIAMOND);
    use(b);
    assertEquals(BLOCKED, lastNotice(mc.player));
  }
  @Test
  void payloadRoundTrip() {
    ByteBuf buf = Unpooled.buffer();
    AfkPayload.STREAM_CODEC.encode(buf, new AfkPayload(300, true));
    // 300 is more than 127, the largest one-byte VarInt.
    assertEquals(3, buf.readableBytes()); // a two-byte VarInt and a boolean
    assertEquals(new AfkPayload(300, true), AfkPayload.STREAM_CODEC.decode(buf));
  }
}
