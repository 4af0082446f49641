package com.vellalix.explorerstools.item;

import static org.junit.jupiter.api.Assertions.*;

import com.vellalix.explorerstools.Host;
import com.vellalix.explorerstools.registry.ModItems;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.*;
import org.junit.jupiter.api.*;

class MossyAmethystTest {
  static MinecraftServer server;
  static int players;

  @BeforeAll
  static void boot() throws Exception { server = Host.boot(null, null); }

  /** A new player with these levels and amethysts in hand, holding use for some ticks. */
  static ServerPlayer hold(int levels, int count, int ticks) {
    ServerPlayer p = server.getPlayerList().join("P" + players++);
    p.experienceLevel = levels;
    p.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.MOSSY_AMETHYST.get(), count));
    p.useItem(InteractionHand.MAIN_HAND);
    server.tick(ticks);
    return p;
  }

  static Item warper() { return ModItems.SURFACE_WARPER.get(); }

  @Test
  void infusesIntoAWarperForThreeLevels() {
    ServerPlayer p = hold(5, 1, 40);
    assertTrue(p.getMainHandItem().is(warper()));
    assertEquals(2, p.experienceLevel);
    assertTrue(p.actionBar.isEmpty());
  }

  @Test
  void fromAStackOneIsInfusedAndTheWarperGoesToTheInventory() {
    ServerPlayer p = hold(5, 3, 40);
    assertEquals(2, p.getMainHandItem().getCount());
    assertEquals(1, p.getInventory().countItem(warper()));
    assertEquals(2, p.experienceLevel);
  }

  @Test
  void tooFewLevelsOrLettingGoSpendNothing() {
    ServerPlayer poor = hold(2, 1, 0);
    assertEquals("You need 3 experience levels to infuse this.", poor.actionBar.getLast().getString());
    assertFalse(poor.isUsingItem());
    ServerPlayer early = hold(5, 1, 20);
    early.releaseUsingItem();
    assertEquals("Infusion aborted.", early.actionBar.getLast().getString());
    server.tick(40);
    for (ServerPlayer p : new ServerPlayer[] {poor, early}) {
      assertEquals(1, p.getInventory().countItem(ModItems.MOSSY_AMETHYST.get()));
      assertEquals(0, p.getInventory().countItem(warper()));
    }
    assertEquals(2, poor.experienceLevel);
    assertEquals(5, early.experienceLevel);
  }
}
