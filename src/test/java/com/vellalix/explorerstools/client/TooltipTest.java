/*
 * Checks the tooltip lines the local client builds for the mod's items and for compasses attuned
 * to a target. A datapack attunement is placed in FILES before boot so it is loaded with the
 * world, and the joined player supplies the client player and position that tooltips read. Each
 * check builds a stack, drops the name line and compares plain strings in order.
 * Screen.setShiftDown is global, so the first test puts it back to false before its last reads,
 * and the compass test moves the shared player to change the distance line.
 */
package com.vellalix.explorerstools.client;

import static com.vellalix.explorerstools.Host.*;
import static com.vellalix.explorerstools.registry.ModItems.*;
import static org.junit.jupiter.api.Assertions.*;

import com.vellalix.explorerstools.ExplorersTools;
import com.vellalix.explorerstools.registry.ModDataComponents;
import java.util.*;
import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.*;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.*;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.*;
import net.minecraft.world.item.component.LodestoneTracker;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.*;

/** The tooltip lines a player reads when hovering the mod's items. */
class TooltipTest {
  /**
   * With Shift up, this is the last line of each item that has a crafting note; with Shift down,
   * that item's crafting text takes its place.
   */
  static final String SHIFT = "Hold Shift for crafting";
  @BeforeAll
  static void start() {
    // An attunement from a world datapack with no description that keeps its item.
    FILES.put("world/datapacks/extra/data/extra/explorerstools/attunement/bone_finder.json",
        "{\"item\": \"minecraft:bone\", \"structures\": \"minecraft:village_plains\", \"name\": \"Bone Compass\", \"consume\": false}");
    // boot runs after the FILES entry so the extra datapack exists when the world loads; join
    // fills the static player the client reads.
    boot(null, null);
    player = join("Dev");
  }
  /** The lines below the item's name, as the local client builds them. */
  static List<Component> tooltip(ItemStack stack) {
    // The client's level and player are passed in, so the distance line depends on where the
    // joined player stands.
    var lines = stack.getTooltipLines(Item.TooltipContext.of(Minecraft.getInstance().level), Minecraft.getInstance().player, TooltipFlag.NORMAL);
    return lines.subList(1, lines.size());
  }
  /**
   * Only plain text is compared, so colours are checked separately.
   */
  static void reads(ItemStack stack, String... expected) { assertEquals(List.of(expected), tooltip(stack).stream().map(Component::getString).toList()); }
  /**
   * Targets block (x, 64, 0), whose centre is at (x + 0.5, 0.5) across the ground.
   */
  static LodestoneTracker tracker(ResourceKey<Level> dimension, int x) { return new LodestoneTracker(Optional.of(GlobalPos.of(dimension, new BlockPos(x, 64, 0))), false); }
  @Test
  void itemsShowTheirLinesAndShiftShowsCrafting() {
    ItemStack mossy = new ItemStack(MOSSY_AMETHYST.get()), warper = new ItemStack(SURFACE_WARPER.get()), rod = new ItemStack(PORTAL_ROD.get()), crying = new ItemStack(CRYING_PORTAL_ROD.get());
    reads(mossy, "Hold use to infuse it into a Surface Warper for 3 experience levels.");
    // The experience amount is argument 1 of the translatable line and must be green.
    var experience = (Component) ((MutableComponent) tooltip(mossy).get(0)).getArgs()[1];
    assertEquals(TextColor.fromLegacyFormat(ChatFormatting.GREEN), experience.getStyle().getColor());
    // A bound portal adds the "Bound to" line ahead of the usage line.
    crying.set(ModDataComponents.BOUND_PORTAL.get(), GlobalPos.of(Level.NETHER, new BlockPos(10, 64, -20)));
    String warperLine = "Hold use underground to warp up to the surface.", rodLine = "Use on a Nether portal in the Nether to bind it.";
    String cryingLine = "Sneak and use in the Nether to return to the bound portal.", bound = "Bound to 10 64 -20";
    reads(warper, warperLine, SHIFT);
    reads(rod, rodLine, SHIFT);
    reads(crying, bound, cryingLine, SHIFT);
    // Shift state is global and is put back to false below, before the later checks.
    Screen.setShiftDown(true);
    reads(warper, warperLine, "Made by infusing a Mossy Amethyst with 3 experience levels.");
    reads(rod, rodLine, "Crafted at a crafting table; see its recipe.");
    reads(crying, bound, cryingLine, "Made by using a Portal Rod on a Nether portal in the Nether.");
    Screen.setShiftDown(false);
    // The fortress finder has a consumption line but no Shift line.
    reads(new ItemStack(FORTRESS_FINDER.get()), "With a compass in the off hand, points it at the nearest Nether fortress.", "Used up when it attunes a compass.");
    // A bone shows nothing, even though the datapack attunement uses it as its item.
    reads(new ItemStack(Items.BONE));
  }
  @Test
  void attunedCompassShowsDistanceRoundedToTensOrElsewhere() {
    ItemStack compass = new ItemStack(Items.COMPASS), lodestone = new ItemStack(Items.COMPASS);
    compass.set(DataComponents.LODESTONE_TRACKER, tracker(Level.OVERWORLD, 300));
    lodestone.set(DataComponents.LODESTONE_TRACKER, tracker(Level.OVERWORLD, 300));
    compass.set(ModDataComponents.ATTUNED.get(), ExplorersTools.id("fortress_finder"));
    // Measured from the player to the target block's centre (300.5, 0.5), height ignored.
    player.setPos(300.5 - 234.6, 64, 0.5);
    // Straight along x, 234.6 blocks, which rounds down to 230.
    reads(compass, "About 230 blocks away");
    // The offset is now 235 along z; the y of 90 is ignored, and 235 rounds up to 240, so halves
    // round up.
    player.setPos(300.5, 90, 235.5);
    reads(compass, "About 240 blocks away");
    // The same tracker without the ATTUNED component adds no line.
    reads(lodestone);
    compass.set(DataComponents.LODESTONE_TRACKER, tracker(Level.NETHER, 0));
    // A target in a dimension other than the player's gives this line instead of a distance.
    reads(compass, "Points into another dimension");
  }
}
