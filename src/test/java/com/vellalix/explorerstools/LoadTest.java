package com.vellalix.explorerstools;

import static org.junit.jupiter.api.Assertions.*;

import com.vellalix.explorerstools.attunement.Attunement;
import com.vellalix.explorerstools.mixin.AbstractHorseAccessor;
import com.vellalix.explorerstools.registry.ModItems;
import java.nio.file.*;
import java.util.*;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.*;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import org.junit.jupiter.api.*;

/** Issue 2: the mod loads through the stand-in's start path with default configs. */
class LoadTest {
  static MinecraftServer server;

  @BeforeAll
  static void boot() throws Exception { server = Host.boot(null, null); }

  private static Set<String> ours(Registry<?> registry) {
    Set<String> out = new TreeSet<>();
    registry.keySet().stream().filter(id -> id.getNamespace().equals("explorerstools")).forEach(id -> out.add(id.getPath()));
    return out;
  }

  @Test
  void modLoads() throws Exception {
    assertEquals(List.of(), server.dataErrors);
    assertEquals(new TreeSet<>(List.of("mossy_amethyst", "surface_warper", "portal_rod", "crying_portal_rod", "fortress_finder", "wither_skull_fragment")),
        ours(BuiltInRegistries.ITEM));
    assertEquals(Set.of("bound_portal", "attuned"), ours(BuiltInRegistries.DATA_COMPONENT_TYPE));
    assertEquals(Set.of("afk", "trader_refused"), ours(NeoForgeRegistries.ATTACHMENT_TYPES));
    assertEquals(Set.of("feature_enabled"), ours(NeoForgeRegistries.CONDITION_SERIALIZERS));
    assertEquals(Set.of("add_item"), ours(NeoForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS));

    CreativeModeTab tab = ModItems.CREATIVE_TAB.get();
    assertSame(tab, BuiltInRegistries.CREATIVE_MODE_TAB.get(ExplorersTools.id("explorerstools")));
    assertEquals("Explorer's Tools", tab.getDisplayName().getString());
    tab.buildContents(new CreativeModeTab.ItemDisplayParameters(false));
    assertEquals(6, tab.getDisplayItems().size());

    Path game = server.getWorldPath().getParent();
    String common = Files.readString(game.resolve("config/explorerstools-common.toml"));
    assertTrue(common.contains("[portalRods]") && common.contains("enabled = true"), common);
    String serverToml = Files.readString(server.getWorldPath().resolve("serverconfig/explorerstools-server.toml"));
    assertTrue(serverToml.contains("searchRadius = 100"), serverToml);

    Registry<Attunement> attunements = server.registryAccess().registryOrThrow(Attunement.REGISTRY);
    assertEquals(ModItems.FORTRESS_FINDER.get(), attunements.get(ExplorersTools.id("fortress_finder")).item().value());

    assertNotNull(server.getCommands().getDispatcher().getRoot().getChild("afk"));

    var donkey = EntityType.DONKEY.create(server.overworld());
    donkey.setChest(true);
    assertEquals(16, ((AbstractHorseAccessor) donkey).explorerstools$inventory().getContainerSize());
  }
}
