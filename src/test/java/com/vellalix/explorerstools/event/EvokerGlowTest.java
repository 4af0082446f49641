package com.vellalix.explorerstools.event;

import static org.junit.jupiter.api.Assertions.*;

import com.vellalix.explorerstools.Host;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.monster.*;
import org.junit.jupiter.api.*;

/** Issue 9: evokers glow when a vex they summoned joins the level. */
class EvokerGlowTest {
  static MinecraftServer server;
  static ServerLevel level;

  @BeforeAll
  static void boot() throws Exception {
    server = Host.boot(null, "[evokerGlow]\nevokerGlowTicks = 100\nevokerGlowRadius = 8\n");
    level = server.overworld();
  }

  static <T extends Mob> T spawn(EntityType<T> type, double x, double z) {
    T mob = type.create(level);
    mob.setPos(x, 64, z);
    level.addFreshEntity(mob);
    return mob;
  }

  static Vex vex(Mob owner, double x, double z) {
    Vex vex = EntityType.VEX.create(level);
    vex.setOwner(owner);
    vex.setPos(x, 64, z);
    return vex;
  }

  @Test
  void summonedVexMakesItsEvokerGlowForConfiguredTicks() {
    Evoker evoker = spawn(EntityType.EVOKER, 0, 40);
    assertFalse(evoker.hasEffect(MobEffects.GLOWING));
    level.addFreshEntity(vex(evoker, 0, 41));
    MobEffectInstance glow = evoker.getEffect(MobEffects.GLOWING);
    assertEquals(100, glow.getDuration());
    assertTrue(glow.isAmbient());
    assertFalse(glow.isVisible());
    server.tick(99);
    assertTrue(evoker.hasEffect(MobEffects.GLOWING));
    server.tick(1);
    assertFalse(evoker.hasEffect(MobEffects.GLOWING));
  }

  @Test
  void ownerlessVexLightsEvokersWithinRadiusOnly() {
    // The vex's box reaches 100.2 + 8: an evoker 0.3 wide at 107.5 is inside, one at 109 is not.
    Evoker near = spawn(EntityType.EVOKER, 107.5, 0), far = spawn(EntityType.EVOKER, 109, 0);
    level.addFreshEntity(vex(null, 100, 0));
    assertTrue(near.hasEffect(MobEffects.GLOWING));
    assertFalse(far.hasEffect(MobEffects.GLOWING));
  }

  @Test
  void loadedOrForeignVexLightsNothing() {
    Evoker evoker = spawn(EntityType.EVOKER, 200, 0);
    assertNotNull(level.loadEntity(vex(null, 200, 1).save()));
    assertTrue(level.addFreshEntity(vex(spawn(EntityType.ZOMBIE, 200, 2), 200, 1)));
    assertFalse(evoker.hasEffect(MobEffects.GLOWING));
  }
}
