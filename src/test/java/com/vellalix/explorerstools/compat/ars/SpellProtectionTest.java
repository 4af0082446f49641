package com.vellalix.explorerstools.compat.ars;

import static com.hollingsworth.arsnouveau.api.spell.AbstractEffect.*;
import static org.junit.jupiter.api.Assertions.*;

import com.hollingsworth.arsnouveau.api.event.EffectResolveEvent;
import com.vellalix.explorerstools.Host;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.neoforged.fml.loading.StandInLoader;
import net.neoforged.neoforge.common.NeoForge;
import org.junit.jupiter.api.*;

/** Issue 11: Ars Nouveau spells against the blocks of a protected structure, from a start with ars_nouveau. */
class SpellProtectionTest {
  static MinecraftServer server;
  static ServerLevel level;
  static ServerPlayer player;
  static final BlockPos IN = new BlockPos(5, 65, 5), OUT = new BlockPos(20, 65, 20);

  @BeforeAll
  static void boot() throws Exception {
    server = Host.boot(null, "[structureSpellProtection]\nblockUnderMiningFatigue = true\n", "ars_nouveau");
    level = server.overworld();
    player = server.getPlayerList().join("Dev");
    level.placeStructure(ResourceKey.create(Registries.STRUCTURE, ResourceLocation.withDefaultNamespace("fortress")), IN,
        BoundingBox.fromCorners(new BlockPos(0, 60, 0), new BlockPos(10, 70, 10)));
  }

  /** Puts stone at each position, resolves the effect at them, and says which are still stone. */
  private static List<Boolean> cast(com.hollingsworth.arsnouveau.api.spell.AbstractEffect effect, BlockPos... at) {
    for (BlockPos p : at) level.setBlockAndUpdate(p, Blocks.STONE.defaultBlockState());
    effect.resolve(level, player, List.of(at));
    return Arrays.stream(at).map(p -> level.getBlockState(p).is(Blocks.STONE)).toList();
  }

  private static String notice() { return player.actionBar.isEmpty() ? null : player.actionBar.removeLast().getString(); }

  @Test
  void protectedStructureResistsSpells() throws Exception {
    assertEquals(List.of(true, false), cast(BREAK, IN, OUT));
    assertEquals("The structure resisted your spell.", notice());
    assertEquals(List.of(false), cast(BREAK, OUT));
    assertNull(notice());

    BlockPos edgeIn = new BlockPos(10, 65, 10), edgeOut = new BlockPos(11, 65, 10);
    assertEquals(List.of(true, false), cast(EXPLOSION, edgeIn, edgeOut));
    assertEquals("The structure resisted your spell.", notice());

    assertEquals(List.of(false), cast(HARVEST, IN));
    assertNull(notice());

    player.addEffect(new MobEffectInstance(MobEffects.DIG_SLOWDOWN, 5));
    assertEquals(List.of(true, true), cast(BREAK, IN, OUT));
    assertEquals("Your mining fatigue keeps the spell off the blocks.", notice());
    server.tick(10);
    assertEquals(List.of(false), cast(BREAK, OUT));

    Host.write(server.getWorldPath().resolve("serverconfig/explorerstools-server.toml"),
        "[structureSpellProtection]\nprotectedEffects = [\"ars_nouveau:glyph_explosion\"]\n");
    StandInLoader.reloadConfigs();
    assertEquals(List.of(false), cast(BREAK, IN));
    assertEquals(List.of(true), cast(EXPLOSION, IN));
    Host.write(server.getWorldPath().resolve("serverconfig/explorerstools-server.toml"), "");
    StandInLoader.reloadConfigs();
  }

  @Test
  void parsesProtectedEffects() {
    assertEquals(Set.of(ResourceLocation.parse("ars_nouveau:glyph_break"), ResourceLocation.parse("minecraft:x")),
        ProtectionConfig.parse(List.of(" ars_nouveau:glyph_break ", "ars_nouveau:glyph_break", "Not An Id!", "minecraft:x")));
    assertEquals(Set.of(), ProtectionConfig.parse(List.of()));
  }

  @Test
  void innermostResolveDecides() {
    player.actionBar.clear();
    // In an Explosion's resolve, a nested Break tells of its own spared block; a nested unprotected Harvest is
    // guarded by the Explosion's frame, which tells at its post.
    NeoForge.EVENT_BUS.post(new EffectResolveEvent.Pre(level, player, EXPLOSION));
    assertEquals(List.of(true), cast(BREAK, IN));
    assertEquals("The structure resisted your spell.", notice());
    assertEquals(List.of(true), cast(HARVEST, IN));
    assertNull(notice());
    NeoForge.EVENT_BUS.post(new EffectResolveEvent.Post(level, player, EXPLOSION));
    assertEquals("The structure resisted your spell.", notice());
    assertTrue(player.destroyBlock(IN));

    // A pre that never posts is dropped at the end of the tick.
    NeoForge.EVENT_BUS.post(new EffectResolveEvent.Pre(level, player, EXPLOSION));
    level.setBlockAndUpdate(IN, Blocks.STONE.defaultBlockState());
    assertFalse(player.destroyBlock(IN));
    server.tick(1);
    assertTrue(player.destroyBlock(IN));
    assertNull(notice());
  }
}
