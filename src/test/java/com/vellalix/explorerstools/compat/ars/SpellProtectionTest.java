/*
 * Checks that Ars Nouveau effects resolving inside a protected structure leave its blocks alone
 * and tell the caster on the action bar. start turns on blockUnderMiningFatigue and places a
 * fortress spanning 0..10 on x and z, so IN is inside and OUT is outside. cast first sets its
 * positions to stone, then resolves the effect and reports which are still stone, while notice
 * pops the newest action-bar message. Tests share the player and level, and config reloads are set
 * back to empty before a test ends.
 */
package com.vellalix.explorerstools.compat.ars;

import static com.hollingsworth.arsnouveau.api.spell.AbstractEffect.*;
import static com.vellalix.explorerstools.Host.*;
import static org.junit.jupiter.api.Assertions.*;

import com.hollingsworth.arsnouveau.api.event.EffectResolveEvent;
import com.hollingsworth.arsnouveau.api.spell.AbstractEffect;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.*;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.neoforged.neoforge.common.NeoForge;
import org.junit.jupiter.api.*;

/** Ars Nouveau spells against the blocks of a protected structure. */
class SpellProtectionTest {
  static final String RESISTED = "The structure resisted your spell.";
  /**
   * IN lies inside the structure box placed in start, and OUT at 20 lies outside it.
   */
  static final BlockPos IN = new BlockPos(5, 65, 5), OUT = new BlockPos(20, 65, 20);
  @BeforeAll
  static void start() {
    boot(null, "[structureSpellProtection]\nblockUnderMiningFatigue = true\n", "ars_nouveau");
    player = join("Dev");
    place(level, "fortress", IN, BoundingBox.fromCorners(new BlockPos(0, 60, 0), new BlockPos(10, 70, 10)));
  }
  /** Which of the positions, stone before, are still stone after the effect. */
  static List<Boolean> cast(AbstractEffect effect, BlockPos... at) {
    // Setting stone first makes any removed block read false, whatever stood there before.
    for (BlockPos p : at) set(level, p, Blocks.STONE);
    effect.resolve(level, player, List.of(at));
    return Arrays.stream(at).map(p -> level.getBlockState(p).is(Blocks.STONE)).toList();
  }
  /**
   * Removes the newest message, so each notice is read once; null means nothing was shown since
   * the last read.
   */
  static String notice() { return player.actionBar.isEmpty() ? null : player.actionBar.removeLast().getString(); }
  @Test
  void protectedStructureResistsSpells() {
    // Break spares the protected block but removes the one outside.
    assertEquals(List.of(true, false), cast(BREAK, IN, OUT));
    assertEquals(RESISTED, notice());
    // fromCorners is inclusive, so (10, 65, 10) is the box's last block and (11, 65, 10) is just
    // outside it.
    assertEquals(List.of(true, false), cast(EXPLOSION, new BlockPos(10, 65, 10), new BlockPos(11, 65, 10)));
    assertEquals(RESISTED, notice());
    // Harvest is not among the protected effects here, so it removes the block and shows no
    // message.
    assertEquals(List.of(false), cast(HARVEST, IN));
    assertNull(notice());
    // With mining fatigue and blockUnderMiningFatigue on, the spell is kept off every block, even
    // OUT, and a different message is shown.
    player.addEffect(new MobEffectInstance(MobEffects.DIG_SLOWDOWN, 5));
    assertEquals(List.of(true, true), cast(BREAK, IN, OUT));
    assertEquals("Your mining fatigue keeps the spell off the blocks.", notice());
    // Ten ticks outlast the five-tick fatigue.
    server.tick(10);
    // A protectedEffects list replaces the defaults, so only Explosion is protected and Break now
    // goes through.
    reload(SERVER, "[structureSpellProtection]\nprotectedEffects = [\"ars_nouveau:glyph_explosion\"]\n");
    assertEquals(List.of(false), cast(BREAK, IN));
    assertEquals(List.of(true), cast(EXPLOSION, IN));
    reload(SERVER, "");
  }
  @Test
  void parsesProtectedEffects() {
    // Entries are trimmed, duplicates collapse in the set, and strings that are not valid ids are
    // dropped.
    assertEquals(Set.of(ResourceLocation.parse("ars_nouveau:glyph_break"), ResourceLocation.parse("minecraft:x")),
        ProtectionConfig.parse(List.of(" ars_nouveau:glyph_break ", "ars_nouveau:glyph_break", "Not An Id!", "minecraft:x")));
  }
  @Test
  void innermostResolveDecides() {
    // Clearing stops earlier messages from counting here.
    player.actionBar.clear();
    // In an Explosion's resolve, a nested Break tells of its own spared block; a nested unprotected Harvest is
    // guarded by the Explosion's frame, which tells at its post.
    NeoForge.EVENT_BUS.post(new EffectResolveEvent.Pre(level, player, EXPLOSION));
    assertEquals(List.of(true), cast(BREAK, IN));
    assertEquals(RESISTED, notice());
    assertEquals(List.of(true), cast(HARVEST, IN));
    assertNull(notice());
    NeoForge.EVENT_BUS.post(new EffectResolveEvent.Post(level, player, EXPLOSION));
    assertEquals(RESISTED, notice());
    // After the Post no frame is open, so the player's own break goes through.
    assertTrue(player.destroyBlock(IN));
    // A pre that never posts is dropped at the end of the tick.
    NeoForge.EVENT_BUS.post(new EffectResolveEvent.Pre(level, player, EXPLOSION));
    set(level, IN, Blocks.STONE);
    // While the Pre is open, even the player's ordinary break of IN fails.
    assertFalse(player.destroyBlock(IN));
    // One tick drops the unfinished frame without showing a message.
    server.tick(1);
    assertTrue(player.destroyBlock(IN));
    assertNull(notice());
  }
}
