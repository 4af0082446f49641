package com.vellalix.explorerstools;

import static org.junit.jupiter.api.Assertions.*;

import com.vellalix.explorerstools.config.*;
import com.vellalix.explorerstools.registry.ModItems;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.network.registration.NetworkRegistry;
import org.junit.jupiter.api.*;

/** Issue 3: portal rods and /afk switched off in the common file; the tab, the refusal, sync and data conditions. */
class FeatureSwitchTest {
  static MinecraftServer server;
  static ServerPlayer player;
  static boolean localBeforeLoad;
  static Object syncedAfterJoin;

  @BeforeAll
  static void boot() throws Exception {
    localBeforeLoad = CommonConfig.localValue(Feature.PORTAL_RODS);
    String recipes = "world/datapacks/test/data/explorerstools/recipe/";
    Host.FILES.put(recipes + "gated.json", recipe("portalRods"));
    Host.FILES.put(recipes + "unknown.json", recipe("portalRod"));
    server = Host.boot("[portalRods]\nenabled = false\n[afk]\nenabled = false\n", null);
    player = server.getPlayerList().join("Dev");
    syncedAfterJoin = synced();
  }

  private static String recipe(String feature) {
    return "{\"neoforge:conditions\": [{\"type\": \"explorerstools:feature_enabled\", \"feature\": \"" + feature + "\"}],"
        + " \"type\": \"minecraft:crafting_shapeless\", \"ingredients\": [{\"item\": \"minecraft:compass\"}],"
        + " \"result\": {\"id\": \"explorerstools:portal_rod\"}}";
  }

  private static Object synced() throws Exception {
    var field = CommonConfig.class.getDeclaredField("synced");
    field.setAccessible(true);
    return field.get(null);
  }

  private static List<Item> tab() {
    CreativeModeTab tab = ModItems.CREATIVE_TAB.get();
    tab.buildContents(new CreativeModeTab.ItemDisplayParameters(false));
    return tab.getDisplayItems().stream().map(ItemStack::getItem).toList();
  }

  @Test
  void portalRodsOff() throws Exception {
    Map<Feature, Boolean> expected = new EnumMap<>(Feature.class);
    for (Feature f : Feature.values()) expected.put(f, f != Feature.PORTAL_RODS && f != Feature.AFK);
    assertEquals(expected, syncedAfterJoin);
    assertEquals(List.of(ModItems.MOSSY_AMETHYST.get(), ModItems.SURFACE_WARPER.get(), ModItems.FORTRESS_FINDER.get(),
        ModItems.WITHER_SKULL_FRAGMENT.get()), tab());

    BlockPos portal = new BlockPos(2, 64, 0);
    server.overworld().setBlockAndUpdate(portal, Blocks.NETHER_PORTAL.defaultBlockState());
    player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.PORTAL_ROD.get()));
    assertEquals(InteractionResult.FAIL, player.useItemOn(portal, InteractionHand.MAIN_HAND));
    assertEquals("This item is disabled on this server.", player.actionBar.getLast().getString());
    assertTrue(player.getMainHandItem().is(ModItems.PORTAL_ROD.get()));

    assertNull(server.getCommands().getDispatcher().getRoot().getChild("afk"));
    assertEquals(0, server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), "/afk"));

    player.disconnect();
    assertNull(synced());
  }

  @Test
  void syncedValuesReplaceEachOtherAndWinOverTheFile() throws Exception {
    assertTrue(localBeforeLoad);
    assertFalse(CommonConfig.localValue(Feature.PORTAL_RODS));
    NetworkRegistry.deliverToClient(new FeatureSync.Payload(Map.of("portalRods", true, "noSuchFeature", false)));
    assertEquals(Map.of(Feature.PORTAL_RODS, true), synced());
    assertEquals(6, tab().size());

    NetworkRegistry.deliverToClient(new FeatureSync.Payload(Map.of("surfaceWarper", false)));
    assertEquals(List.of(ModItems.FORTRESS_FINDER.get(), ModItems.WITHER_SKULL_FRAGMENT.get()), tab());
    server.getPlayerList().join("Guest"); // a connection without the channel gets no task, so nothing is resent
    assertEquals(Map.of(Feature.SURFACE_WARPER, false), synced());
    CommonConfig.clearSynced();
  }

  @Test
  void dataConditions() {
    var recipes = server.getRecipeManager().getRecipes();
    assertTrue(recipes.containsKey(ExplorersTools.id("wither_skeleton_skull")));
    assertFalse(recipes.containsKey(ExplorersTools.id("gated")));
    assertFalse(recipes.containsKey(ExplorersTools.id("unknown")));
    assertEquals(1, server.dataErrors.size(), server.dataErrors::toString);
    String error = server.dataErrors.get(0);
    assertTrue(error.startsWith("data/explorerstools/recipe/unknown.json: ") && error.endsWith(": Unknown explorerstools feature: portalRod"), error);
  }
}
