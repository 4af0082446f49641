/*
 * Boots with compassAttunement off and three structure mods loaded. A datapack adds an amethyst
 * finder and a structure tag, and the betterfortresses config turns off vanilla fortresses. A
 * fortress and a bastion are placed in the nether, and Dev is sent there. The tests check that a
 * disabled finder is refused and kept, that another item still answers with its own use, how
 * finder targets expand, and which structures are suppressed.
 */
package com.vellalix.explorerstools.attunement;

import static com.vellalix.explorerstools.Host.*;
import static com.vellalix.explorerstools.registry.ModItems.*;
import static net.minecraft.world.InteractionHand.OFF_HAND;
import static org.junit.jupiter.api.Assertions.*;

import com.vellalix.explorerstools.compat.SuppressedStructures;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.*;

/** Attunement with compassAttunement off, a datapack finder and structure mods loaded. */
class AttunementCompatTest {
  static ServerLevel nether;
  @BeforeAll
  static void start() {
    String pack = "world/datapacks/extra/data/extra/";
    // The targets are a tag, two plain ids (one already inside the tag) and an id of a structure
    // that doesn't exist.
    FILES.put(pack + "explorerstools/attunement/amethyst_finder.json", "{\"item\": \"explorerstools:mossy_amethyst\", \"name\": \"Amethyst Compass\","
        + " \"structures\": [\"#extra:targets\", \"minecraft:end_city\", \"minecraft:bastion_remnant\", \"extra:nowhere\"]}");
    FILES.put(pack + "tags/worldgen/structure/targets.json", "{\"values\": [\"minecraft:bastion_remnant\", \"minecraft:fortress\"]}");
    // This config makes the fortress one of the suppressed structures.
    FILES.put("config/betterfortresses-common.toml", "[general]\n\"Disable Vanilla Nether Fortresses\" = true\n");
    boot("[compassAttunement]\nenabled = false\n", null, "betterfortresses", "bettermineshafts", "integrated_villages");
    player = join("Dev");
    nether = server.getLevel(Level.NETHER);
    player.changeDimension(nether);
    place(nether, "fortress", new BlockPos(50, 64, 0));
    // Both structures share one position.
    place(nether, "bastion_remnant", new BlockPos(50, 64, 0));
  }
  static Attunement attunement(String id) { return server.registryAccess().registryOrThrow(Attunement.REGISTRY).get(ResourceLocation.parse(id)); }
  @Test
  void offTheFinderIsRefusedAndOtherFindersKeepTheirOwnUse() {
    // A compass is in the off hand so the refusal can only come from the feature switch.
    player.setItemInHand(OFF_HAND, new ItemStack(Items.COMPASS));
    hold(player, FORTRESS_FINDER.get());
    assertEquals(InteractionResult.FAIL, use(player));
    assertEquals("This item is disabled on this server.", lastNotice(player));
    // The refused finder is not used up.
    assertEquals("1 explorerstools:fortress_finder", player.getMainHandItem().toString());
    hold(player, MOSSY_AMETHYST.get());
    use(player);
    // Mossy amethyst still gives its own experience notice rather than attuning.
    assertEquals("You need 3 experience levels to infuse this.", lastNotice(player));
  }
  @Test
  void targetsExpandTagsInOrderAndDropSuppressedOrUnknownStructures() {
    List<String> targets = new ArrayList<>();
    Attunements.targets(server.registryAccess(), attunement("extra:amethyst_finder")).forEach(h -> targets.add(h.unwrapKey().get().location().getPath()));
    // The tag is expanded first, giving bastion_remnant and a suppressed fortress, which is
    // dropped. end_city follows. The repeated bastion_remnant and the unknown extra:nowhere are
    // dropped, which leaves two targets.
    assertEquals(List.of("bastion_remnant", "end_city"), targets);
    // The fortress finder's only target is suppressed, so nothing is found even though a fortress
    // is placed.
    assertNull(Attunements.findNearest(nether, attunement("explorerstools:fortress_finder"), BlockPos.ZERO));
    assertEquals(Set.of("fortress", "mineshaft", "mineshaft_mesa"), new HashSet<>(SuppressedStructures.get().stream().map(ResourceLocation::getPath).toList()));
  }
}
