/*
 * Boots once with portalRods and afk switched off, plus two datapack recipes behind the
 * feature_enabled condition: one names a real feature and one names a feature that doesn't exist.
 * The tests check the feature map sent on join, the creative tab, the refusal of a disabled item
 * and the missing /afk command. They also check that each client payload replaces the synced map,
 * and that both recipes are dropped with exactly one data error.
 */
package com.vellalix.explorerstools;

import static com.vellalix.explorerstools.Host.*;
import static com.vellalix.explorerstools.registry.ModItems.*;
import static org.junit.jupiter.api.Assertions.*;

import com.vellalix.explorerstools.config.*;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.network.registration.NetworkRegistry;
import org.junit.jupiter.api.*;

/** Feature switches, with portalRods and afk off: the tab, the refusal, sync and data conditions. */
class FeatureSwitchTest {
  /**
   * Read before boot, so the test can show the default (true) gives way to the file's false.
   */
  static boolean localBeforeLoad;
  /**
   * Taken right after join, because the other tests replace or clear the synced map.
   */
  static Object syncedAfterJoin;
  @BeforeAll
  static void start() throws Exception {
    localBeforeLoad = CommonConfig.localValue(Feature.PORTAL_RODS);
    // gated.json names a feature that exists but is off, so it should be skipped without an error.
    // unknown.json is misspelled, so it should give the one data error.
    FILES.put("world/datapacks/test/data/explorerstools/recipe/gated.json", recipe("portalRods"));
    FILES.put("world/datapacks/test/data/explorerstools/recipe/unknown.json", recipe("portalRod"));
    boot("[portalRods]\nenabled = false\n[afk]\nenabled = false\n", null);
    player = join("Dev");
    syncedAfterJoin = synced();
  }
  static String recipe(String feature) {
    // Puts the feature condition under neoforge:conditions ahead of an ordinary shapeless recipe.
    return "{\"neoforge:conditions\": [{\"type\": \"explorerstools:feature_enabled\", \"feature\": \"" + feature + "\"}],"
        + " \"type\": \"minecraft:crafting_shapeless\", \"ingredients\": [{\"item\": \"minecraft:compass\"}], \"result\": {\"id\": \"explorerstools:portal_rod\"}}";
  }
  /** CommonConfig's map of the values the server sent. */
  static Object synced() throws Exception { var field = CommonConfig.class.getDeclaredField("synced"); field.setAccessible(true); return field.get(null); }
  static List<Item> tab() {
    // Rebuilt on every call, so the list follows the current feature values.
    CREATIVE_TAB.get().buildContents(new CreativeModeTab.ItemDisplayParameters(false));
    return CREATIVE_TAB.get().getDisplayItems().stream().map(ItemStack::getItem).toList();
  }
  @Test
  void portalRodsOff() throws Exception {
    Map<Feature, Boolean> expected = new EnumMap<>(Feature.class);
    // The synced map holds every feature and not only the disabled ones: all are true except
    // PORTAL_RODS and AFK.
    for (Feature f : Feature.values()) expected.put(f, f != Feature.PORTAL_RODS && f != Feature.AFK);
    assertEquals(expected, syncedAfterJoin);
    // Both portal rods are left out of the tab.
    assertEquals(List.of(MOSSY_AMETHYST.get(), SURFACE_WARPER.get(), FORTRESS_FINDER.get(), WITHER_SKULL_FRAGMENT.get()), tab());
    BlockPos portal = new BlockPos(2, 64, 0);
    set(level, portal, Blocks.NETHER_PORTAL);
    hold(player, PORTAL_ROD.get());
    assertEquals(InteractionResult.FAIL, useOn(player, portal));
    assertEquals("This item is disabled on this server.", lastNotice(player));
    // With afk off, the command is never registered.
    assertNull(server.getCommands().getDispatcher().getRoot().getChild("afk"));
    player.disconnect();
    // A disconnect clears the synced map back to null.
    assertNull(synced());
  }
  @Test
  void syncedValuesReplaceEachOtherAndWinOverTheFile() throws Exception {
    assertTrue(localBeforeLoad);
    assertFalse(CommonConfig.localValue(Feature.PORTAL_RODS));
    // Names that are not features are ignored, so only PORTAL_RODS is kept.
    NetworkRegistry.deliverToClient(new FeatureSync.Payload(Map.of("portalRods", true, "noSuchFeature", false)));
    assertEquals(Map.of(Feature.PORTAL_RODS, true), synced());
    // This payload replaces the earlier map rather than merging into it. portalRods falls back to
    // its local false, and the rods stay hidden.
    NetworkRegistry.deliverToClient(new FeatureSync.Payload(Map.of("surfaceWarper", false)));
    assertEquals(List.of(FORTRESS_FINDER.get(), WITHER_SKULL_FRAGMENT.get()), tab());
    join("Guest"); // a connection without the channel gets no task, so nothing is resent
    assertEquals(Map.of(Feature.SURFACE_WARPER, false), synced());
    // Leaves the map cleared so later tests see only local values.
    CommonConfig.clearSynced();
  }
  @Test
  void dataConditions() {
    var recipes = server.getRecipeManager().getRecipes();
    assertFalse(recipes.containsKey(ExplorersTools.id("gated")) || recipes.containsKey(ExplorersTools.id("unknown")));
    assertEquals(1, server.dataErrors.size(), server.dataErrors::toString);
    String error = server.dataErrors.get(0);
    assertTrue(error.startsWith("data/explorerstools/recipe/unknown.json: ") && error.endsWith(": Unknown explorerstools feature: portalRod"), error);
  }
}
