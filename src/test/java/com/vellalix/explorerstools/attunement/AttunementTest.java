package com.vellalix.explorerstools.attunement;

import static net.minecraft.world.InteractionHand.*;
import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.*;
import com.mojang.serialization.DataResult;
import com.vellalix.explorerstools.*;
import com.vellalix.explorerstools.registry.*;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.*;
import net.minecraft.world.item.component.LodestoneTracker;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.*;

/** Issue 6 on a plain boot with a world datapack finder for Mossy Amethyst: attuning, refusals, Target parsing. */
class AttunementTest {
  static final String FINDER = "{\"item\": \"explorerstools:mossy_amethyst\", \"structures\": %s, \"consume\": false, \"name\": \"Amethyst Compass\"}";
  static ServerPlayer player, over;

  @BeforeAll
  static void boot() throws Exception {
    Host.FILES.put("world/datapacks/extra/data/extra/explorerstools/attunement/amethyst_finder.json", FINDER.formatted("\"bastion_remnant\""));
    var server = Host.boot(null, null);
    player = server.getPlayerList().join("Dev");
    over = server.getPlayerList().join("Over");
    ServerLevel nether = server.getLevel(Level.NETHER);
    player.changeDimension(nether);
    for (int x : new int[] {400, -1200}) place(nether, "fortress", x);
    place(nether, "bastion_remnant", 300);
  }

  @BeforeEach
  void reset() {
    player.getInventory().items.replaceAll(s -> ItemStack.EMPTY);
    player.teleportTo(0, 64, 0);
  }

  static void place(ServerLevel level, String structure, int x) {
    level.placeStructure(ResourceKey.create(Registries.STRUCTURE, ResourceLocation.withDefaultNamespace(structure)), new BlockPos(x, 64, 0));
  }

  static void use(ServerPlayer p, Item item, int compasses) {
    p.setItemInHand(MAIN_HAND, new ItemStack(item));
    p.setItemInHand(OFF_HAND, new ItemStack(Items.COMPASS, compasses));
    p.useItem(MAIN_HAND);
  }

  static String last(ServerPlayer p) { return p.actionBar.getLast().getString(); }

  static void attuned(int x, String id, String name) {
    assertEquals("1 minecraft:compass", player.getOffhandItem().toString());
    ItemStack compass = player.getInventory().items.stream().filter(s -> s.is(Items.COMPASS)).findFirst().get();
    assertEquals(name, compass.getHoverName().getString());
    assertEquals(new LodestoneTracker(Optional.of(GlobalPos.of(Level.NETHER, new BlockPos(x, 64, 0))), false), compass.get(DataComponents.LODESTONE_TRACKER));
    assertEquals(ResourceLocation.parse(id), compass.get(ModDataComponents.ATTUNED.get()));
    assertEquals("The compass is attuned!", last(player));
  }

  @Test
  void fortressFinderAttunesACompass() {
    use(player, ModItems.FORTRESS_FINDER.get(), 2);
    attuned(400, "explorerstools:fortress_finder", "Fortress Compass");
    assertTrue(player.getMainHandItem().isEmpty());
  }

  @Test
  void datapackFinderWorksTheSameAndKeepsItsItem() {
    use(player, ModItems.MOSSY_AMETHYST.get(), 2);
    attuned(300, "extra:amethyst_finder", "Amethyst Compass");
    assertEquals("1 explorerstools:mossy_amethyst", player.getMainHandItem().toString());
  }

  @Test
  void fortressFinderRefusals() {
    use(over, ModItems.FORTRESS_FINDER.get(), 1);
    assertEquals("This can't be used here.", last(over));
    use(player, ModItems.FORTRESS_FINDER.get(), 0);
    assertEquals("Hold a compass in your off hand.", last(player));
    player.teleportTo(-3000, 64, 0);
    use(player, ModItems.FORTRESS_FINDER.get(), 1);
    assertEquals("Nothing to point at was found nearby.", last(player));
    assertEquals("1 explorerstools:fortress_finder", player.getMainHandItem().toString());
    assertFalse(player.getOffhandItem().has(DataComponents.LODESTONE_TRACKER));
  }

  static DataResult<Attunement.Target> target(String raw) { return Attunement.Target.CODEC.parse(new JsonPrimitive(raw)); }

  @Test
  void targetsAreIdsOrTagsAndMalformedOnesAreRefused() {
    Attunement.Target tag = target("#minecraft:village").getOrThrow();
    assertTrue(tag.tag());
    assertEquals(TagKey.create(Registries.STRUCTURE, ResourceLocation.parse("minecraft:village")), tag.tagKey());
    assertEquals(new JsonPrimitive("#minecraft:village"), Attunement.Target.CODEC.encodeStart(tag).getOrThrow());
    Attunement.Target id = target("fortress").getOrThrow();
    assertFalse(id.tag());
    assertEquals(ResourceKey.create(Registries.STRUCTURE, ResourceLocation.parse("minecraft:fortress")), id.key());
    assertEquals("Not a structure id or #tag: #Bad Id", target("#Bad Id").error().get().message());

    Attunement one = Attunement.CODEC.parse(JsonParser.parseString(FINDER.formatted("\"#minecraft:village\""))).getOrThrow();
    assertEquals(List.of(tag), one.structures());
    assertTrue(one.worksIn(Level.END));
    assertEquals(List.of(tag, id), Attunement.CODEC.parse(JsonParser.parseString(FINDER.formatted("[\"#village\", \"fortress\"]"))).getOrThrow().structures());
    for (String bad : new String[] {"[]", "\"#Bad Id\"", "[\"fortress\", \"Bad\"]"})
      assertTrue(Attunement.CODEC.parse(JsonParser.parseString(FINDER.formatted(bad))).isError(), bad);
  }
}
