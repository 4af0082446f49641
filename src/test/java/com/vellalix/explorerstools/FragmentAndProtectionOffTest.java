package com.vellalix.explorerstools;

import static com.hollingsworth.arsnouveau.api.spell.AbstractEffect.*;
import static org.junit.jupiter.api.Assertions.*;

import com.vellalix.explorerstools.registry.ModItems;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import org.junit.jupiter.api.*;

/** Issues 11 and 13 with structureSpellProtection and witherSkullFragment off in the common file, ars_nouveau loaded. */
class FragmentAndProtectionOffTest {
  static MinecraftServer server;
  static ServerLevel level;
  static ServerPlayer player;

  @BeforeAll
  static void boot() throws Exception {
    server = Host.boot("[structureSpellProtection]\nenabled = false\n[witherSkullFragment]\nenabled = false\n", null, "ars_nouveau");
    level = server.overworld();
    player = server.getPlayerList().join("Dev");
  }

  @Test
  void spellsBreakInsideStructures() {
    BlockPos in = new BlockPos(5, 65, 5), out = new BlockPos(20, 65, 20);
    level.placeStructure(ResourceKey.create(Registries.STRUCTURE, ResourceLocation.withDefaultNamespace("fortress")), in,
        BoundingBox.fromCorners(new BlockPos(0, 60, 0), new BlockPos(10, 70, 10)));
    level.setBlockAndUpdate(in, Blocks.STONE.defaultBlockState());
    level.setBlockAndUpdate(out, Blocks.STONE.defaultBlockState());
    BREAK.resolve(level, player, List.of(in, out));
    assertTrue(level.getBlockState(in).isAir() && level.getBlockState(out).isAir());
    level.setBlockAndUpdate(in, Blocks.STONE.defaultBlockState());
    EXPLOSION.resolve(level, player, List.of(in));
    assertTrue(level.getBlockState(in).isAir());
    assertTrue(player.actionBar.isEmpty());
  }

  @Test
  void noFragmentDropNorSkullRecipe() {
    for (int i = 0; i < 40; i++) {
      Mob mob = EntityType.WITHER_SKELETON.create(level);
      level.addFreshEntity(mob);
      while (mob.isAlive()) player.attack(mob);
    }
    List<Item> drops = level.getAllEntities().stream().filter(e -> e instanceof ItemEntity).map(e -> ((ItemEntity) e).getItem().getItem()).toList();
    assertTrue(drops.contains(Items.BONE) && !drops.contains(ModItems.WITHER_SKULL_FRAGMENT.get()), drops.toString());
    assertEquals(List.of(), server.lootModifiers);
    assertFalse(server.getRecipeManager().getRecipes().containsKey(ExplorersTools.id("wither_skeleton_skull")));
    assertTrue(server.getRecipeManager().craft(Collections.nCopies(4, new ItemStack(ModItems.WITHER_SKULL_FRAGMENT.get()))).isEmpty());
    assertEquals(List.of(), server.dataErrors);
  }
}
