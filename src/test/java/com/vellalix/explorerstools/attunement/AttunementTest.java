/*
 * Boots with a datapack finder that turns Mossy Amethyst into a bastion compass and keeps its
 * item. Two nether fortresses (at x 400 and -1200) and a bastion (at x 300) are placed, with Dev
 * in the nether and Over in the overworld. Each test starts with Dev's main inventory empty and
 * Dev at the origin. attune sets up the hands and uses the item, and attuned checks the compass it
 * makes. The last test parses Target and Attunement JSON directly.
 */
package com.vellalix.explorerstools.attunement;

import static com.vellalix.explorerstools.Host.*;
import static com.vellalix.explorerstools.registry.ModItems.*;
import static net.minecraft.world.InteractionHand.OFF_HAND;
import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.*;
import com.mojang.serialization.DataResult;
import com.vellalix.explorerstools.registry.ModDataComponents;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.*;
import net.minecraft.world.item.component.LodestoneTracker;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.WorldOptions;
import org.junit.jupiter.api.*;

/** Compass attunement with a datapack finder for Mossy Amethyst: attuning, refusals, Target parsing. */
class AttunementTest {
  /**
   * A finder template whose structures slot is filled with raw JSON. consume is false, so the
   * finder item is kept.
   */
  static final String FINDER = "{\"item\": \"explorerstools:mossy_amethyst\", \"structures\": %s, \"consume\": false, \"name\": \"Amethyst Compass\"}";
  static ServerPlayer over;
  @BeforeAll
  static void start() {
    FILES.put("world/datapacks/extra/data/extra/explorerstools/attunement/amethyst_finder.json", FINDER.formatted("\"bastion_remnant\""));
    boot(null, null);
    player = join("Dev");
    over = join("Over");
    var nether = server.getLevel(Level.NETHER);
    player.changeDimension(nether);
    place(nether, "fortress", new BlockPos(400, 64, 0));
    place(nether, "fortress", new BlockPos(-1200, 64, 0));
    place(nether, "bastion_remnant", new BlockPos(300, 64, 0));
  }
  @BeforeEach
  void reset() {
    // Only the main inventory list is cleared. attune sets the off hand again each time.
    player.getInventory().items.replaceAll(s -> ItemStack.EMPTY);
    player.teleportTo(0, 64, 0);
  }
  /**
   * Holds the finder in the main hand, puts the given number of compasses in the off hand and uses
   * it.
   */
  static void attune(ServerPlayer p, Item item, int compasses) { hold(p, item); p.setItemInHand(OFF_HAND, new ItemStack(Items.COMPASS, compasses)); use(p); }
  static void attuned(int x, String id, String name) {
    // Two compasses go in and one is left, since one became the attuned compass.
    assertEquals("1 minecraft:compass", player.getOffhandItem().toString());
    ItemStack compass = player.getInventory().items.stream().filter(s -> s.is(Items.COMPASS)).findFirst().get();
    assertEquals(name, compass.getHoverName().getString());
    // The compass points at the nearest match from x 0: the fortress at 400 rather than the one at
    // -1200, or the bastion at 300. tracked is false.
    assertEquals(new LodestoneTracker(Optional.of(GlobalPos.of(Level.NETHER, new BlockPos(x, 64, 0))), false), compass.get(DataComponents.LODESTONE_TRACKER));
    assertEquals(ResourceLocation.parse(id), compass.get(ModDataComponents.ATTUNED.get()));
    assertEquals("The compass is attuned!", lastNotice(player));
  }
  @Test
  void fortressFinderAttunesACompass() {
    attune(player, FORTRESS_FINDER.get(), 2);
    attuned(400, "explorerstools:fortress_finder", "Fortress Compass");
    // The fortress finder is used up.
    assertTrue(player.getMainHandItem().isEmpty());
  }
  @Test
  void datapackFinderWorksTheSameAndKeepsItsItem() {
    attune(player, MOSSY_AMETHYST.get(), 2);
    attuned(300, "extra:amethyst_finder", "Amethyst Compass");
    // consume false keeps the Mossy Amethyst in hand.
    assertEquals("1 explorerstools:mossy_amethyst", player.getMainHandItem().toString());
  }
  @Test
  void fortressFinderRefusals() {
    attune(over, FORTRESS_FINDER.get(), 1);
    // The fortress finder is refused in the overworld.
    assertEquals("This can't be used here.", lastNotice(over));
    attune(player, FORTRESS_FINDER.get(), 0);
    assertEquals("Hold a compass in your off hand.", lastNotice(player));
    // With these world options, the search finds nothing. They are restored before the assert so
    // other tests keep the usual options.
    server.getWorldData().setWorldGenOptions(new WorldOptions(false));
    attune(player, FORTRESS_FINDER.get(), 1);
    server.getWorldData().setWorldGenOptions(new WorldOptions(true));
    assertEquals("Nothing to point at was found nearby.", lastNotice(player));
    // From x -3000, neither fortress is found.
    player.teleportTo(-3000, 64, 0);
    attune(player, FORTRESS_FINDER.get(), 1);
    assertEquals("Nothing to point at was found nearby.", lastNotice(player));
    // No refusal uses up the finder.
    assertEquals("1 explorerstools:fortress_finder", player.getMainHandItem().toString());
  }
  static DataResult<Attunement.Target> target(String raw) { return Attunement.Target.CODEC.parse(new JsonPrimitive(raw)); }
  static DataResult<Attunement> finder(String structures) { return Attunement.CODEC.parse(JsonParser.parseString(FINDER.formatted(structures))); }
  @Test
  void targetsAreIdsOrTagsAndMalformedOnesAreRefused() {
    // A leading # makes a tag. A plain id without a namespace gets minecraft.
    Attunement.Target tag = target("#minecraft:village").getOrThrow(), id = target("fortress").getOrThrow();
    assertTrue(tag.tag() && !id.tag());
    assertEquals(TagKey.create(Registries.STRUCTURE, ResourceLocation.parse("minecraft:village")), tag.tagKey());
    assertEquals(ResourceKey.create(Registries.STRUCTURE, ResourceLocation.parse("minecraft:fortress")), id.key());
    // The error repeats the raw text it could not parse.
    assertEquals("Not a structure id or #tag: #Bad Id", target("#Bad Id").error().get().message());
    // A single string is taken as a one-item list.
    assertEquals(List.of(tag), finder("\"#minecraft:village\"").getOrThrow().structures());
    // #village resolves to the same tag as #minecraft:village, and the order is kept.
    assertEquals(List.of(tag, id), finder("[\"#village\", \"fortress\"]").getOrThrow().structures());
    // An empty list is turned down, and one bad entry fails the whole finder.
    for (String bad : new String[] {"[]", "[\"fortress\", \"Bad\"]"}) assertTrue(finder(bad).isError(), bad);
  }
}
