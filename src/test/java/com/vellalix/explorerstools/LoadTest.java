/*
 * Boots with no config files and checks what the mod registers under its own namespace: items,
 * data components, attachments, the condition serializer, the loot modifier, the creative tab and
 * the fortress_finder attunement. It also reads the default config files the mod wrote, checks the
 * /afk command, and shows that a Break spell clears a block inside a fortress when ars_nouveau is
 * absent.
 */
package com.vellalix.explorerstools;

import static com.vellalix.explorerstools.Host.*;
import static org.junit.jupiter.api.Assertions.*;

import com.hollingsworth.arsnouveau.api.spell.AbstractEffect;
import com.vellalix.explorerstools.attunement.Attunement;
import com.vellalix.explorerstools.registry.ModItems;
import java.nio.file.Files;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import org.junit.jupiter.api.Test;

/** The mod loads through the stand-in's start path with default configs. */
class LoadTest {
  /**
   * Keeps only the paths of ids in the explorerstools namespace, so entries from other mods can't
   * change the sets.
   */
  static Set<String> ours(Registry<?> registry) {
    Set<String> out = new HashSet<>();
    registry.keySet().stream().filter(id -> id.getNamespace().equals("explorerstools")).forEach(id -> out.add(id.getPath()));
    return out;
  }
  @Test
  void modLoads() throws Exception {
    // Passing null for both means no config file is written, so the files read below are the mod's
    // defaults.
    boot(null, null);
    assertEquals(List.of(), server.dataErrors);
    assertEquals(Set.of("mossy_amethyst", "surface_warper", "portal_rod", "crying_portal_rod", "fortress_finder", "wither_skull_fragment"), ours(BuiltInRegistries.ITEM));
    assertEquals(Set.of("bound_portal", "attuned"), ours(BuiltInRegistries.DATA_COMPONENT_TYPE));
    assertEquals(Set.of("afk", "trader_refused"), ours(NeoForgeRegistries.ATTACHMENT_TYPES));
    assertEquals(Set.of("feature_enabled"), ours(NeoForgeRegistries.CONDITION_SERIALIZERS));
    assertEquals(Set.of("add_item"), ours(NeoForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS));
    assertEquals("Explorer's Tools", BuiltInRegistries.CREATIVE_MODE_TAB.get(ExplorersTools.id("explorerstools")).getDisplayName().getString());
    // resolveSibling of the world path is the game folder, where both config paths are rooted.
    String common = Files.readString(server.getWorldPath().resolveSibling(COMMON)), serverToml = Files.readString(server.getWorldPath().resolveSibling(SERVER));
    assertTrue(common.contains("[portalRods]") && common.contains("enabled = true"), common);
    assertTrue(serverToml.contains("searchRadius = 100"), serverToml);
    // The attunement entry for fortress_finder must name the FORTRESS_FINDER item.
    assertEquals(ModItems.FORTRESS_FINDER.get(), server.registryAccess().registryOrThrow(Attunement.REGISTRY).get(ExplorersTools.id("fortress_finder")).item().value());
    assertNotNull(server.getCommands().getDispatcher().getRoot().getChild("afk"));
    // Without ars_nouveau, ArsCompat has no listener: a Break spell breaks inside a fortress.
    BlockPos in = new BlockPos(5, 65, 5);
    // Placed with no bounding boxes.
    place(level, "fortress", in);
    set(level, in, Blocks.STONE);
    AbstractEffect.BREAK.resolve(level, join("Dev"), List.of(in));
    assertTrue(level.getBlockState(in).isAir());
  }
}
