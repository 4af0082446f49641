/*
 * Checks the three JEI categories the mod registers, the recipes and catalysts each lists, and the
 * text each draws. A datapack attunement is written to FILES before boot so that a second
 * attunement recipe appears beside the fortress finder. jei holds the runtime built when Dev
 * joins, and layout gives a recipe's slots and drawn lines. The last test logs out, reloads the
 * common config and joins again to get a fresh runtime, which shows that the recipe lists are
 * rebuilt at login.
 */
package com.vellalix.explorerstools.compat.jei;

import static com.vellalix.explorerstools.Host.*;
import static com.vellalix.explorerstools.compat.jei.JeiRecipes.*;
import static com.vellalix.explorerstools.registry.ModItems.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import mezz.jei.library.JeiRuntime;
import net.minecraft.client.Minecraft;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.*;
import net.neoforged.fml.loading.StandInLoader;
import org.junit.jupiter.api.*;

/** JEI: the three categories, their recipes and drawn text. */
class JeiTest {
  /**
   * The runtime from the first login; the reload test builds its own.
   */
  static JeiRuntime jei;
  @BeforeAll
  static void start() {
    // A datapack attunement without a target name, working anywhere and keeping its item.
    FILES.put("world/datapacks/extra/data/explorerstools/explorerstools/attunement/bone_finder.json",
        "{\"item\": \"minecraft:bone\", \"structures\": [\"minecraft:village_plains\", \"#minecraft:ruins/desert_ruin\"], \"name\": \"Bone Compass\", \"consume\": false}");
    boot(null, null, "jei");
    player = join("Dev");
    jei = StandInLoader.jei();
  }
  /**
   * Takes the first stack of each slot in slot order, so the inputs come before the result.
   */
  static List<Item> items(JeiRuntime.Layout layout) { return layout.slots().stream().map(slot -> slot.stacks().get(0).getItem()).toList(); }
  /** The drawn lines, each checked to be centred on the 150-wide category. */
  static String text(JeiRuntime.Layout layout) {
    // Each line's x must be (150 - width) / 2 with integer division; for example, text 101 wide
    // starts at 24.
    layout.drawn().forEach(d -> assertEquals((150 - Minecraft.getInstance().font.width(d.text())) / 2, d.x(), d.text()));
    return String.join(" ", layout.drawn().stream().map(d -> d.text()).toList());
  }
  @Test
  void categoriesListAndDrawTheirRecipes() {
    // The attunement category is 20 taller than the others, which fits its extra text lines.
    assertEquals(List.of("Infusion 150x46", "Portal Binding 150x46", "Compass Attunement 150x66"),
        jei.categories().stream().map(c -> c.getTitle().getString() + " " + c.getWidth() + "x" + c.getHeight()).toList());
    assertEquals(List.of(MOSSY_AMETHYST.get(), PORTAL_ROD.get(), Items.COMPASS), jei.categories().stream().map(c -> ((JeiRuntime.ItemDrawable) c.getIcon()).stack().getItem()).toList());
    JeiRuntime.Layout infusion = jei.layout(INFUSION, jei.recipes(INFUSION).getFirst());
    assertEquals(List.of(MOSSY_AMETHYST.get(), SURFACE_WARPER.get()), items(infusion));
    // Only the end of the joined text is checked.
    assertTrue(text(infusion).endsWith("Costs 3 experience levels."), text(infusion));
    assertEquals(List.of(PORTAL_ROD.get(), CRYING_PORTAL_ROD.get()), items(jei.layout(PORTAL_BINDING, jei.recipes(PORTAL_BINDING).getFirst())));
    List<Attuning> attunings = jei.recipes(ATTUNEMENT);
    // bone_finder is index 0 and fortress_finder index 1, which the layouts below rely on.
    assertEquals(List.of("explorerstools:bone_finder", "explorerstools:fortress_finder"), attunings.stream().map(r -> r.id().toString()).toList());
    assertEquals(List.of(Items.COMPASS), jei.catalysts(ATTUNEMENT).stream().map(ItemStack::getItem).toList());
    JeiRuntime.Layout fortress = jei.layout(ATTUNEMENT, attunings.get(1));
    // The item, then the compass input, then the attuned compass as the result.
    assertEquals(List.of(FORTRESS_FINDER.get(), Items.COMPASS, Items.COMPASS), items(fortress));
    ItemStack result = fortress.slots().get(2).stacks().get(0);
    assertEquals("Fortress Compass", result.get(DataComponents.CUSTOM_NAME).getString());
    assertEquals(Boolean.TRUE, result.get(DataComponents.ENCHANTMENT_GLINT_OVERRIDE));
    // The consume flag picks the last sentence, and this recipe shows a dimension restriction.
    assertEquals("Points to: Nether Fortresses Only in: The Nether The item is used up.", text(fortress));
    // The tag entry shows as "Desert Ruin" from its last path segment, and with no dimension rule
    // the recipe reads as working anywhere.
    assertEquals("Points to: Village Plains, Desert Ruin Works in any dimension. The item is kept.", text(jei.layout(ATTUNEMENT, attunings.get(0))));
  }
  @Test
  void switchedOffFeatureDropsItsRecipesAtTheNextLogin() {
    player.disconnect();
    reload(COMMON, "[surfaceWarper]\nenabled = false\n");
    join("Dev");
    JeiRuntime reloaded = StandInLoader.jei();
    // With the Surface Warper off, infusion loses its recipe while binding keeps 1 and attunement
    // keeps 2.
    assertEquals(List.of(0, 1, 2), reloaded.categories().stream().map(c -> reloaded.recipes(c.getRecipeType()).size()).toList());
  }
  @Test
  void prettyTitleCasesTheLastPathSegment() {
    // Empty pieces between underscores are dropped and each word is capitalised.
    assertEquals("A B", JeiCategories.pretty("_a__b"));
    // A trailing slash leaves an empty last segment, so the result is empty.
    assertEquals("", JeiCategories.pretty("end/"));
  }
}
