package com.vellalix.explorerstools.afk;

import static org.junit.jupiter.api.Assertions.*;

import com.vellalix.explorerstools.Host;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.*;

/** Issue 7: with autoAfkMinutes = 1 an idle player goes AFK after 1200 ticks, not right after a hit. */
class AutoAfkTest {
  static MinecraftServer server;
  static ServerPlayer a;

  @BeforeAll
  static void boot() throws Exception {
    server = Host.boot(null, "[afk]\nautoAfkMinutes = 1.0\n");
    a = server.getPlayerList().join("A");
  }

  static String lastChat() { return a.chat.getLast().getString(); }

  @Test
  void idlePlayerGoesAfkAndTurningEndsIt() {
    server.tick(1200);
    assertFalse(AfkManager.isAfk(a));
    server.tick(1);
    assertTrue(AfkManager.isAfk(a));
    assertEquals("A is now AFK (idle).", lastChat());
    a.setYRot(a.getYRot() + 30);
    server.tick(1);
    assertFalse(AfkManager.isAfk(a));
    assertEquals("A is no longer AFK.", lastChat());

    // Idle for 1100 ticks, then hit: not AFK until 200 ticks after the hit.
    server.tick(1100);
    a.hurt(a.level().damageSources().generic(), 1);
    server.tick(199);
    assertFalse(AfkManager.isAfk(a));
    server.tick(1);
    assertTrue(AfkManager.isAfk(a));

    // AFK from the command is not ended by turning.
    server.getCommands().performPrefixedCommand(server.createCommandSourceStack(), "/afk A");
    server.getCommands().performPrefixedCommand(server.createCommandSourceStack(), "/afk A");
    a.setYRot(a.getYRot() + 30);
    server.tick(1);
    assertTrue(AfkManager.isAfk(a));
  }
}
