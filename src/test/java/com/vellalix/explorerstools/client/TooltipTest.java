package com.vellalix.explorerstools.client;

import static org.junit.jupiter.api.Assertions.*;

import com.vellalix.explorerstools.ExplorersTools;
import com.vellalix.explorerstools.Host;
import com.vellalix.explorerstools.registry.*;
import java.util.*;
import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.*;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.*;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.*;
import net.minecraft.world.item.component.LodestoneTracker;
import net.minecraft.world.level.*;
import org.junit.jupiter.api.*;

/** Issue 12: the tooltip lines a player reads when hovering the mod's items. */
class TooltipTest {
  static ServerPlayer player;

  @BeforeAll
  static void boot() throws Exception {
    // An attunement from a world datapack with no description that keeps its item.
    Host.FILES.put("world/datapacks/extra/data/extra/explorerstools/attunement/bone_finder.json",
        "{\"item\": \"minecraft:bone\", \"structures\": \"minecraft:village_plains\", \"name\": \"Bone Compass\", \"consume\": false}");
    player = Host.boot(null, null).getPlayerList().join("Dev");
  }

  @AfterEach
  void releaseShift() { Screen.setShiftDown(false); }

  /** The lines below the item's name, as the local client builds them. */
  private static List<Component> tooltip(ItemStack stack) {
    Minecraft mc = Minecraft.getInstance();
    List<Component> lines = stack.getTooltipLines(Item.TooltipContext.of(mc.level), mc.player, TooltipFlag.NORMAL);
    return lines.subList(1, lines.size());
  }

  private static void reads(ItemStack stack, String... expected) {
    assertEquals(List.of(expected), tooltip(stack).stream().map(Component::getString).toList());
  }

  @Test
  void itemsShowTheirLinesAndShiftShowsCrafting() {
    ItemStack mossy = new ItemStack(ModItems.MOSSY_AMETHYST.get());
    reads(mossy, "Hold use to infuse it into a Surface Warper for 3 experience levels.");
    Component experience = (Component) ((MutableComponent) tooltip(mossy).get(0)).getArgs()[1];
    assertEquals(TextColor.fromLegacyFormat(ChatFormatting.GREEN), experience.getStyle().getColor());

    ItemStack warper = new ItemStack(ModItems.SURFACE_WARPER.get()), rod = new ItemStack(ModItems.PORTAL_ROD.get());
    ItemStack crying = new ItemStack(ModItems.CRYING_PORTAL_ROD.get());
    crying.set(ModDataComponents.BOUND_PORTAL.get(), GlobalPos.of(Level.NETHER, new BlockPos(10, 64, -20)));
    String warperLine = "Hold use underground to warp up to the surface.", rodLine = "Use on a Nether portal in the Nether to bind it.";
    String cryingLine = "Sneak and use in the Nether to return to the bound portal.", bound = "Bound to 10 64 -20";
    reads(warper, warperLine, "Hold Shift for crafting");
    reads(rod, rodLine, "Hold Shift for crafting");
    reads(crying, bound, cryingLine, "Hold Shift for crafting");
    Screen.setShiftDown(true);
    reads(warper, warperLine, "Made by infusing a Mossy Amethyst with 3 experience levels.");
    reads(rod, rodLine, "Crafted at a crafting table; see its recipe.");
    reads(crying, bound, cryingLine, "Made by using a Portal Rod on a Nether portal in the Nether.");

    reads(new ItemStack(ModItems.FORTRESS_FINDER.get()),
        "With a compass in the off hand, points it at the nearest Nether fortress.", "Used up when it attunes a compass.");
    reads(new ItemStack(Items.BONE));
  }

  @Test
  void attunedCompassShowsDistanceRoundedToTensOrElsewhere() {
    ItemStack compass = new ItemStack(Items.COMPASS), lodestone = new ItemStack(Items.COMPASS);
    LodestoneTracker tracker = new LodestoneTracker(Optional.of(GlobalPos.of(Level.OVERWORLD, new BlockPos(300, 64, 0))), false);
    compass.set(DataComponents.LODESTONE_TRACKER, tracker);
    lodestone.set(DataComponents.LODESTONE_TRACKER, tracker);
    compass.set(ModDataComponents.ATTUNED.get(), ExplorersTools.id("fortress_finder"));
    // Measured from the player to the target block's centre (300.5, 0.5), height ignored.
    player.setPos(300.5 - 234.6, 64, 0.5);
    reads(compass, "About 230 blocks away");
    player.setPos(300.5, 90, 235.5);
    reads(compass, "About 240 blocks away");
    reads(lodestone);
    compass.set(DataComponents.LODESTONE_TRACKER, new LodestoneTracker(Optional.of(GlobalPos.of(Level.NETHER, new BlockPos(0, 64, 0))), false));
    reads(compass, "Points into another dimension");
  }
}
