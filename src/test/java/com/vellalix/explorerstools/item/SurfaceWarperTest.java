package com.vellalix.explorerstools.item;

import static org.junit.jupiter.api.Assertions.*;

import com.vellalix.explorerstools.Host;
import com.vellalix.explorerstools.registry.ModItems;
import java.util.*;
import java.util.stream.*;
import net.minecraft.core.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import org.junit.jupiter.api.*;

class SurfaceWarperTest {
  static MinecraftServer server;
  static ServerLevel level;
  static int players;

  @BeforeAll
  static void boot() throws Exception {
    server = Host.boot(null, null);
    level = server.overworld();
  }

  static void set(int x, int y, int z, Block block) { level.setBlockAndUpdate(new BlockPos(x, y, z), block.defaultBlockState()); }

  /** A new player with a warper at (x, 10, 0); pocket: in a 1x2 hole, stone above up to y 39, grass at 40. */
  static ServerPlayer player(int x, boolean pocket) {
    for (int y = 9; pocket && y <= 40; y++) if (y < 10 || y > 11) set(x, y, 0, y == 40 ? Blocks.GRASS_BLOCK : Blocks.STONE);
    ServerPlayer p = server.getPlayerList().join("P" + players++);
    p.setPos(x + 0.5, 10, 0.5);
    p.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.SURFACE_WARPER.get()));
    return p;
  }

  static String use(ServerPlayer p, int ticks) {
    p.useItem(InteractionHand.MAIN_HAND);
    server.tick(ticks);
    return p.actionBar.isEmpty() ? "" : p.actionBar.getLast().getString();
  }

  static void assertAt(ServerPlayer p, double x, double y) { assertEquals(List.of(x, y, 0.5), List.of(p.getX(), p.getY(), p.getZ())); }

  @Test
  void warpsUpToTheSurface() {
    ServerPlayer p = player(0, true);
    assertEquals("", use(p, 60));
    assertAt(p, 0.5, 41);
    assertEquals(1, p.getMainHandItem().getDamageValue());
  }

  @Test
  void lavaOnTopLandsInTheNextColumn() {
    ServerPlayer p = player(20, true);
    set(20, 41, 0, Blocks.LAVA);
    set(21, 40, 0, Blocks.GRASS_BLOCK);
    use(p, 60);
    assertAt(p, 21.5, 41);
  }

  @Test
  void refusedWhereNoWarpCanHappen() {
    ServerPlayer open = player(40, false);
    assertEquals("You are not underground.", use(open, 1));
    ServerPlayer nether = player(60, true);
    nether.changeDimension(server.getLevel(Level.NETHER));
    assertEquals("The Surface Warper only works in the Overworld.", use(nether, 1));
    ServerPlayer lava = player(80, true);
    set(80, 41, 0, Blocks.LAVA);
    assertEquals("No safe surface found above you.", use(lava, 60));
    for (ServerPlayer p : List.of(open, nether, lava)) assertEquals("false 10.0 0", p.isUsingItem() + " " + p.getY() + " " + p.getMainHandItem().getDamageValue());
  }

  @Test
  void releaseOrHitCancelsTheCharge() {
    ServerPlayer p = player(100, true);
    use(p, 20);
    p.releaseUsingItem();
    assertEquals("Warp aborted.", p.actionBar.getLast().getString());
    server.tick(20);
    use(p, 20);
    p.hurt(level.damageSources().generic(), 1);
    assertEquals("Warp interrupted!", use(p, 60));
    assertAt(p, 100.5, 10);
    assertEquals(0, p.getMainHandItem().getDamageValue());
  }

  /** S solid, W water, L lava, M unsafe solid, else air; view() fills column (0, 0) from y 0. */
  record View(Map<BlockPos, Character> m, int sky) implements LandingScan.ColumnView {
    char at(int x, int y, int z) { return m.getOrDefault(new BlockPos(x, y, z), ' '); }
    public boolean blocksMotion(int x, int y, int z) { return "SM".indexOf(at(x, y, z)) >= 0; }
    public boolean isWater(int x, int y, int z) { return at(x, y, z) == 'W'; }
    public boolean isLava(int x, int y, int z) { return at(x, y, z) == 'L'; }
    public boolean isUnsafeFooting(int x, int y, int z) { return at(x, y, z) == 'M'; }
    public int skyLight(int x, int y, int z) { return sky; }
  }

  static View view(int sky, String column) {
    View v = new View(new HashMap<>(), sky);
    for (int y = 0; y < column.length(); y++) v.m.put(new BlockPos(0, y, 0), column.charAt(y));
    return v;
  }

  @Test
  void landingScanRules() {
    assertEquals("0,0 -1,0 0,-1 0,1 1,0 -1,-1 -1,1 1,-1 1,1 ",
        LandingScan.offsets(1).stream().map(o -> o[0] + "," + o[1] + " ").collect(Collectors.joining()));
    // Footing solid or water, not unsafe; two free blocks, no water at the feet, no lava; sky light 8+.
    for (String ok : List.of("S", "W")) assertTrue(LandingScan.isLanding(view(8, ok), 0, 1, 0), ok);
    for (String no : List.of("", "L", "M", "SS", "S S", "SW", "SL", "S L")) assertFalse(LandingScan.isLanding(view(8, no), 0, 1, 0), no);
    assertFalse(LandingScan.isLanding(view(7, "S"), 0, 1, 0));
    // The lowest spot above the feet (not the feet's own), below maxY.
    View v = view(15, "SS  S   S");
    assertEquals(Optional.of(new BlockPos(0, 5, 0)), LandingScan.find(v, new BlockPos(0, 2, 0), 20, 0));
    assertEquals(Optional.empty(), LandingScan.find(v, new BlockPos(0, 2, 0), 5, 0));
    // The nearest column beats a lower spot farther out; ring 0 is the own column only.
    v.m.put(new BlockPos(0, 6, 1), 'S');
    v.m.put(new BlockPos(1, 5, 1), 'S');
    assertEquals(Optional.of(new BlockPos(0, 7, 1)), LandingScan.find(v, new BlockPos(0, 5, 0), 9, 1));
    assertEquals(Optional.empty(), LandingScan.find(v, new BlockPos(0, 5, 0), 9, 0));
    // In the world: the shipped unsafe_landing tag rejects magma; grass under the sky lands.
    set(200, 40, 0, Blocks.MAGMA_BLOCK);
    set(202, 40, 0, Blocks.GRASS_BLOCK);
    assertFalse(LandingScan.isLanding(LandingScan.of(level), 200, 41, 0));
    assertTrue(LandingScan.isLanding(LandingScan.of(level), 202, 41, 0));
  }
}
