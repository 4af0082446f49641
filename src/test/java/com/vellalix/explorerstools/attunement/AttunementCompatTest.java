package com.vellalix.explorerstools.attunement;

import static net.minecraft.world.InteractionHand.*;
import static org.junit.jupiter.api.Assertions.*;

import com.vellalix.explorerstools.Host;
import com.vellalix.explorerstools.compat.SuppressedStructures;
import com.vellalix.explorerstools.registry.ModItems;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.*;

/** Issue 6 with compassAttunement off, a world datapack finder for Mossy Amethyst, and betterfortresses (its config
 * switch on, in a category), bettermineshafts and integrated_villages (no configs) loaded. */
class AttunementCompatTest {
  static MinecraftServer server;
  static ServerLevel nether;
  static ServerPlayer player;

  @BeforeAll
  static void boot() throws Exception {
    String pack = "world/datapacks/extra/data/extra/";
    Host.FILES.put(pack + "explorerstools/attunement/amethyst_finder.json", "{\"item\": \"explorerstools:mossy_amethyst\", \"name\": \"Amethyst Compass\","
        + " \"structures\": [\"#extra:targets\", \"minecraft:end_city\", \"minecraft:bastion_remnant\", \"extra:nowhere\"]}");
    Host.FILES.put(pack + "tags/worldgen/structure/targets.json", "{\"values\": [\"minecraft:bastion_remnant\", \"minecraft:fortress\"]}");
    Host.FILES.put("config/betterfortresses-common.toml", "[general]\n\"Disable Vanilla Nether Fortresses\" = true\n");
    server = Host.boot("[compassAttunement]\nenabled = false\n", null, "betterfortresses", "bettermineshafts", "integrated_villages");
    player = server.getPlayerList().join("Dev");
    nether = server.getLevel(Level.NETHER);
    player.changeDimension(nether);
    for (String s : new String[] {"fortress", "bastion_remnant"})
      nether.placeStructure(ResourceKey.create(Registries.STRUCTURE, ResourceLocation.withDefaultNamespace(s)), new BlockPos(50, 64, 0));
  }

  static Attunement attunement(String id) { return server.registryAccess().registryOrThrow(Attunement.REGISTRY).get(ResourceLocation.parse(id)); }

  @Test
  void offTheFinderIsRefusedAndOtherFindersKeepTheirOwnUse() {
    player.setItemInHand(OFF_HAND, new ItemStack(Items.COMPASS));
    player.setItemInHand(MAIN_HAND, new ItemStack(ModItems.FORTRESS_FINDER.get()));
    assertEquals(InteractionResult.FAIL, player.useItem(MAIN_HAND));
    assertEquals("This item is disabled on this server.", player.actionBar.getLast().getString());
    assertEquals("1 explorerstools:fortress_finder", player.getMainHandItem().toString());
    player.setItemInHand(MAIN_HAND, new ItemStack(ModItems.MOSSY_AMETHYST.get()));
    player.useItem(MAIN_HAND);
    assertEquals("You need 3 experience levels to infuse this.", player.actionBar.getLast().getString());
    assertFalse(player.getOffhandItem().has(DataComponents.LODESTONE_TRACKER));
  }

  @Test
  void targetsExpandTagsInOrderAndDropSuppressedOrUnknownStructures() {
    List<String> targets = new ArrayList<>();
    Attunements.targets(server.registryAccess(), attunement("extra:amethyst_finder")).forEach(h -> targets.add(h.unwrapKey().get().location().getPath()));
    assertEquals(List.of("bastion_remnant", "end_city"), targets);
    Attunement finder = attunement("explorerstools:fortress_finder");
    assertEquals(0, Attunements.targets(server.registryAccess(), finder).size());
    assertNull(Attunements.findNearest(nether, finder, BlockPos.ZERO));
    assertEquals(Set.of("fortress", "mineshaft", "mineshaft_mesa"), new HashSet<>(SuppressedStructures.get().stream().map(ResourceLocation::getPath).toList()));
  }
}
