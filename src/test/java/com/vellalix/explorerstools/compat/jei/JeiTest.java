package com.vellalix.explorerstools.compat.jei;

import static org.junit.jupiter.api.Assertions.*;

import com.vellalix.explorerstools.Host;
import com.vellalix.explorerstools.registry.ModItems;
import java.util.*;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.library.JeiRuntime;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.*;
import net.neoforged.fml.loading.StandInLoader;
import org.junit.jupiter.api.*;

/** Issue 12: with JEI loaded, the mod's three categories, their recipes and the text drawn for them. */
class JeiTest {
  static MinecraftServer server;
  static JeiRuntime jei;

  @BeforeAll
  static void boot() throws Exception {
    // A datapack attunement without a target name, working anywhere and keeping its item.
    Host.FILES.put("world/datapacks/extra/data/explorerstools/explorerstools/attunement/bone_finder.json",
        "{\"item\": \"minecraft:bone\", \"structures\": [\"minecraft:village_plains\", \"#minecraft:ruins/desert_ruin\"],"
            + " \"name\": \"Bone Compass\", \"consume\": false}");
    server = Host.boot(null, null, "jei");
    server.getPlayerList().join("Dev");
    jei = StandInLoader.jei();
  }

  private static List<Item> items(JeiRuntime.Layout layout) {
    return layout.slots().stream().map(slot -> slot.stacks().get(0).getItem()).toList();
  }

  /** The drawn lines joined, after checking each is centred on the 150-wide category. */
  private static String text(JeiRuntime.Layout layout) {
    layout.drawn().forEach(d -> assertEquals((150 - Minecraft.getInstance().font.width(d.text())) / 2, d.x(), d.text()));
    return String.join(" ", layout.drawn().stream().map(GuiGraphics.Drawn::text).toList());
  }

  @Test
  void categoriesListAndDrawTheirRecipes() {
    List<IRecipeCategory<?>> categories = jei.categories();
    assertEquals(List.of("Infusion 150x46", "Portal Binding 150x46", "Compass Attunement 150x66"),
        categories.stream().map(c -> c.getTitle().getString() + " " + c.getWidth() + "x" + c.getHeight()).toList());
    assertEquals(List.of(ModItems.MOSSY_AMETHYST.get(), ModItems.PORTAL_ROD.get(), Items.COMPASS),
        categories.stream().map(c -> ((JeiRuntime.ItemDrawable) c.getIcon()).stack().getItem()).toList());

    JeiRuntime.Layout infusion = jei.layout(JeiRecipes.INFUSION, jei.recipes(JeiRecipes.INFUSION).getFirst());
    assertEquals(List.of(ModItems.MOSSY_AMETHYST.get(), ModItems.SURFACE_WARPER.get()), items(infusion));
    assertTrue(text(infusion).endsWith("Costs 3 experience levels."), text(infusion));
    JeiRuntime.Layout binding = jei.layout(JeiRecipes.PORTAL_BINDING, jei.recipes(JeiRecipes.PORTAL_BINDING).getFirst());
    assertEquals(List.of(ModItems.PORTAL_ROD.get(), ModItems.CRYING_PORTAL_ROD.get()), items(binding));

    List<JeiRecipes.Attuning> attunings = jei.recipes(JeiRecipes.ATTUNEMENT);
    assertEquals(List.of("explorerstools:bone_finder", "explorerstools:fortress_finder"), attunings.stream().map(r -> r.id().toString()).toList());
    assertEquals(List.of(Items.COMPASS), jei.catalysts(JeiRecipes.ATTUNEMENT).stream().map(ItemStack::getItem).toList());
    assertEquals(List.of(), jei.catalysts(JeiRecipes.INFUSION));

    JeiRuntime.Layout fortress = jei.layout(JeiRecipes.ATTUNEMENT, attunings.get(1));
    assertEquals(List.of(ModItems.FORTRESS_FINDER.get(), Items.COMPASS, Items.COMPASS), items(fortress));
    ItemStack result = fortress.slots().get(2).stacks().get(0);
    assertEquals("Fortress Compass", result.get(DataComponents.CUSTOM_NAME).getString());
    assertEquals(Boolean.TRUE, result.get(DataComponents.ENCHANTMENT_GLINT_OVERRIDE));
    assertEquals("Points to: Nether Fortresses Only in: The Nether The item is used up.", text(fortress));
    assertEquals("Points to: Village Plains, Desert Ruin Works in any dimension. The item is kept.",
        text(jei.layout(JeiRecipes.ATTUNEMENT, attunings.get(0))));
  }

  @Test
  void switchedOffFeatureDropsItsRecipesAtTheNextLogin() throws Exception {
    server.getPlayerList().getPlayers().getFirst().disconnect();
    Host.write(server.getWorldPath().getParent().resolve("config/explorerstools-common.toml"), "[surfaceWarper]\nenabled = false\n");
    StandInLoader.reloadConfigs();
    server.getPlayerList().join("Dev");
    JeiRuntime reloaded = StandInLoader.jei();
    assertEquals(List.of(0, 1, 2), reloaded.categories().stream().map(c -> reloaded.recipes(c.getRecipeType()).size()).toList());
  }

  @Test
  void prettyTitleCasesTheLastPathSegment() {
    assertEquals("Village Plains", JeiCategories.pretty("village_plains"));
    assertEquals("Desert Ruin", JeiCategories.pretty("ruins/desert_ruin"));
    assertEquals("A B", JeiCategories.pretty("_a__b"));
    assertEquals("", JeiCategories.pretty("end/"));
  }
}
