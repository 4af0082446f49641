/*
 * Boots with structureSpellProtection and witherSkullFragment off and ars_nouveau loaded. The
 * tests check that Break and Explosion spells clear a block inside a placed fortress with no
 * notice, that wither skeletons drop bones but no fragment, and that the skull recipe is missing
 * without any data error.
 */
package com.vellalix.explorerstools;

import static com.hollingsworth.arsnouveau.api.spell.AbstractEffect.*;
import static com.vellalix.explorerstools.Host.*;
import static org.junit.jupiter.api.Assertions.*;

import com.vellalix.explorerstools.registry.ModItems;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import org.junit.jupiter.api.*;

/** The wither skull fragment and spell protection with their features off, ars_nouveau loaded. */
class FragmentAndProtectionOffTest {
  @BeforeAll
  static void start() {
    boot("[structureSpellProtection]\nenabled = false\n[witherSkullFragment]\nenabled = false\n", null, "ars_nouveau");
    player = join("Dev");
  }
  @Test
  void spellsBreakInsideStructures() {
    BlockPos in = new BlockPos(5, 65, 5);
    place(level, "fortress", in, BoundingBox.fromCorners(new BlockPos(0, 60, 0), new BlockPos(10, 70, 10)));
    // The block is set to stone again on each pass, because the previous effect cleared it.
    for (var effect : List.of(BREAK, EXPLOSION)) {
      set(level, in, Blocks.STONE);
      effect.resolve(level, player, List.of(in));
      assertTrue(level.getBlockState(in).isAir());
    }
    assertTrue(player.actionBar.isEmpty());
  }
  @Test
  void noFragmentDropNorSkullRecipe() {
    List<Item> drops = new ArrayList<>();
    // Forty kills, with every drop gathered into one list.
    for (int i = 0; i < 40; i++) kill(EntityType.WITHER_SKELETON).forEach(s -> drops.add(s.getItem()));
    assertTrue(drops.contains(Items.BONE) && !drops.contains(ModItems.WITHER_SKULL_FRAGMENT.get()), drops.toString());
    assertFalse(server.getRecipeManager().getRecipes().containsKey(ExplorersTools.id("wither_skeleton_skull")));
    // A switched-off feature drops its data without reporting an error.
    assertEquals(List.of(), server.dataErrors);
  }
}
