/*
 * Checks that a vex added to the level makes evokers glow for the configured 100 ticks: its owner
 * when it has one, or, without an owner, evokers within the configured radius of 8. Each test uses
 * its own x range so evokers from other tests stay out of reach.
 */
package com.vellalix.explorerstools.event;

import static com.vellalix.explorerstools.Host.*;
import static net.minecraft.world.effect.MobEffects.GLOWING;
import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.monster.*;
import org.junit.jupiter.api.*;

/** Evokers glow when a vex they summoned joins the level. */
class EvokerGlowTest {
  @BeforeAll
  static void start() { boot(null, "[evokerGlow]\nevokerGlowTicks = 100\nevokerGlowRadius = 8\n"); }
  static <T extends Mob> T spawn(EntityType<T> type, double x, double z) {
    T mob = type.create(level);
    mob.setPos(x, 64, z);
    level.addFreshEntity(mob);
    return mob;
  }
  /**
   * The vex is not added to the level; the caller picks how it joins.
   */
  static Vex vex(Mob owner, double x, double z) {
    Vex vex = EntityType.VEX.create(level);
    vex.setOwner(owner);
    vex.setPos(x, 64, z);
    return vex;
  }
  @Test
  void summonedVexMakesItsEvokerGlowForConfiguredTicks() {
    Evoker evoker = spawn(EntityType.EVOKER, 0, 40);
    level.addFreshEntity(vex(evoker, 0, 41));
    // The duration is still the full 100, read before any tick.
    assertEquals(100, evoker.getEffect(GLOWING).getDuration());
  }
  @Test
  void ownerlessVexLightsEvokersWithinRadiusOnly() {
    // The vex's box reaches 100.2 + 8: an evoker 0.3 wide at 107.5 is inside, one at 109 is not.
    Evoker near = spawn(EntityType.EVOKER, 107.5, 0), far = spawn(EntityType.EVOKER, 109, 0);
    level.addFreshEntity(vex(null, 100, 0));
    assertTrue(near.hasEffect(GLOWING) && !far.hasEffect(GLOWING));
  }
  @Test
  void loadedOrForeignVexLightsNothing() {
    Evoker evoker = spawn(EntityType.EVOKER, 200, 0);
    // A vex loaded from saved data lights nothing.
    level.loadEntity(vex(null, 200, 1).save());
    // A vex owned by a zombie does not light the nearby evoker.
    level.addFreshEntity(vex(spawn(EntityType.ZOMBIE, 200, 2), 200, 1));
    assertFalse(evoker.hasEffect(GLOWING));
  }
}
