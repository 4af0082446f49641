/*
 * Boots with only a server config setting autoAfkMinutes to 1.0 and checks idle AFK. A turn ends
 * idle AFK, while AFK set from the console survives a turn.
 */
package com.vellalix.explorerstools.afk;

import static com.vellalix.explorerstools.Host.*;
import static com.vellalix.explorerstools.afk.AfkManager.isAfk;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** Auto-AFK after 1 idle minute. */
class AutoAfkTest {
  @Test
  void idlePlayerGoesAfkAndTurningEndsIt() {
    boot(null, "[afk]\nautoAfkMinutes = 1.0\n");
    var a = join("A");
    // One minute is 1200 ticks at 20 a second, so A is still active after 1200 ticks and goes AFK
    // on the next.
    server.tick(1200);
    assertFalse(isAfk(a));
    server.tick(1);
    assertTrue(isAfk(a));
    assertEquals("A is now AFK (idle).", last(a.chat));
    a.setYRot(a.getYRot() + 30);
    server.tick(1);
    assertFalse(isAfk(a));
    assertEquals("A is no longer AFK.", last(a.chat));
    server.tick(1100);
    a.hurt(level.damageSources().generic(), 1);
    server.tick(199);
    assertFalse(isAfk(a));
    server.tick(1);
    assertTrue(isAfk(a));
    // AFK from the command is not ended by turning.
    command(null, "/afk A");
    command(null, "/afk A");
    a.setYRot(a.getYRot() + 30);
    server.tick(1);
    assertTrue(isAfk(a));
  }
}
