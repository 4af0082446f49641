/*
 * Checks the Surface Warper's charge and warp, the Mossy Amethyst infusion, the landing search
 * behind the warp, and the Portal Rod and Crying Portal Rod. start joins Dev, who moves to the
 * Nether, and Over, who stays in the Overworld, and puts a portal column at x 0, y 64 to 66 in
 * both dimensions. Before each test, reset empties Dev's inventory, stops sneaking and teleports
 * Dev to (0, 64, 0). Warper and infusion tests each join a fresh player, named from the players
 * counter, so their notices, experience and item use stay apart.
 */
package com.vellalix.explorerstools.item;

import static com.vellalix.explorerstools.Host.*;
import static com.vellalix.explorerstools.registry.ModItems.*;
import static net.minecraft.world.InteractionResult.*;
import static net.minecraft.world.level.block.Blocks.*;
import static org.junit.jupiter.api.Assertions.*;

import com.vellalix.explorerstools.registry.ModDataComponents;
import java.util.*;
import java.util.stream.Collectors;
import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.*;

/** The Surface Warper, Mossy Amethyst and the portal rods. */
class ItemsTest {
  /**
   * The notice a rod gives where it cannot work.
   */
  static final String HERE = "This can't be used here.";
  static ServerLevel nether;
  static ServerPlayer over;
  static int players;
  @BeforeAll
  static void start() {
    boot(null, null);
    player = join("Dev");
    over = join("Over");
    nether = server.getLevel(Level.NETHER);
    player.changeDimension(nether);
    portal(nether, 0, 64, 66);
    portal(level, 0, 64, 66);
  }
  @BeforeEach
  void reset() {
    player.getInventory().items.replaceAll(s -> ItemStack.EMPTY);
    player.setShiftKeyDown(false);
    player.teleportTo(0, 64, 0);
  }
  /** A new player with a warper at (x, 10, 0); pocket: in a 1x2 hole, stone above up to y 39, grass at 40. */
  static ServerPlayer warper(int x, boolean pocket) {
    // With a pocket, y 9 and 12 to 39 are stone, y 10 and 11 stay open for the player, and grass
    // at 40 makes y 41 the surface spot.
    for (int y = 9; pocket && y <= 40; y++) if (y < 10 || y > 11) set(level, new BlockPos(x, y, 0), y == 40 ? GRASS_BLOCK : STONE);
    ServerPlayer p = join("P" + players++);
    p.setPos(x + 0.5, 10, 0.5);
    hold(p, SURFACE_WARPER.get());
    return p;
  }
  /**
   * Starts using the held item, runs the ticks, then returns the newest notice.
   */
  static String charge(ServerPlayer p, int ticks) { use(p); server.tick(ticks); return lastNotice(p); }
  /**
   * Compares x, y and z = 0.5 at once.
   */
  static void assertAt(ServerPlayer p, double x, double y) { assertEquals(List.of(x, y, 0.5), List.of(p.getX(), p.getY(), p.getZ())); }
  /**
   * Joins a player with the given levels and amethyst count, starts infusing and runs the ticks.
   */
  static ServerPlayer infuse(int levels, int count, int ticks) {
    ServerPlayer p = join("P" + players++);
    p.experienceLevel = levels;
    hold(p, new ItemStack(MOSSY_AMETHYST.get(), count));
    use(p);
    server.tick(ticks);
    return p;
  }
  /**
   * Fills y from fromY to toY inclusive.
   */
  static void portal(Level level, int x, int fromY, int toY) { for (int y = fromY; y <= toY; y++) set(level, new BlockPos(x, y, 0), NETHER_PORTAL); }
  static GlobalPos inNether(int x, int y) { return GlobalPos.of(Level.NETHER, new BlockPos(x, y, 0)); }
  static GlobalPos bound(ItemStack stack) { return stack.get(ModDataComponents.BOUND_PORTAL.get()); }
  static ItemStack holdBound(ServerPlayer p, GlobalPos to) {
    ItemStack stack = hold(p, CRYING_PORTAL_ROD.get());
    stack.set(ModDataComponents.BOUND_PORTAL.get(), to);
    return stack;
  }
  /**
   * The bound position of the held stack after use, or null if no binding happened.
   */
  static GlobalPos bindAt(int x, int y) { hold(player, PORTAL_ROD.get()); useOn(player, new BlockPos(x, y, 0)); return bound(player.getMainHandItem()); }
  @Test
  void warpsUpToTheSurface() {
    ServerPlayer p = warper(0, true);
    // After 60 ticks the player stands on the grass at y 41 and the warper has taken 1 damage.
    charge(p, 60);
    assertAt(p, 0.5, 41);
    assertEquals(1, p.getMainHandItem().getDamageValue());
  }
  @Test
  void lavaOnTopLandsInTheNextColumn() {
    ServerPlayer p = warper(20, true);
    set(level, new BlockPos(20, 41, 0), LAVA);
    set(level, new BlockPos(21, 40, 0), GRASS_BLOCK);
    // Lava above the own column's grass rules it out, and the grass at (21, 40) gives a landing in
    // the next column.
    charge(p, 60);
    assertAt(p, 21.5, 41);
  }
  @Test
  void warpRefusedOrCancelled() {
    ServerPlayer open = warper(40, false);
    // Under open sky it refuses at once.
    assertEquals("You are not underground.", charge(open, 1));
    ServerPlayer inNether = warper(60, true);
    inNether.changeDimension(nether);
    assertEquals("The Surface Warper only works in the Overworld.", charge(inNether, 1));
    ServerPlayer lava = warper(80, true);
    set(level, new BlockPos(80, 41, 0), LAVA);
    // Lava on the only grass leaves no landing within reach.
    assertEquals("No safe surface found above you.", charge(lava, 60));
    ServerPlayer p = warper(100, true);
    charge(p, 20);
    // Letting go partway through the charge aborts the warp.
    p.releaseUsingItem();
    assertEquals("Warp aborted.", lastNotice(p));
    server.tick(20);
    charge(p, 20);
    // Damage taken while charging interrupts the warp.
    p.hurt(level.damageSources().generic(), 1);
    assertEquals("Warp interrupted!", charge(p, 60));
    // None of the four moved, kept using the item or lost durability.
    for (ServerPlayer q : List.of(open, inNether, lava, p)) assertEquals("false 10.0 0", q.isUsingItem() + " " + q.getY() + " " + q.getMainHandItem().getDamageValue());
  }
  @Test
  void mossyAmethystInfusesIntoAWarperForThreeLevels() {
    // 5 levels, less 3 for the infusion, leaves 2.
    ServerPlayer p = infuse(5, 1, 40);
    assertTrue(p.getMainHandItem().is(SURFACE_WARPER.get()));
    assertEquals(2, p.experienceLevel);
    // From a stack of 3, one amethyst is used and the warper goes elsewhere in the inventory.
    ServerPlayer stack = infuse(5, 3, 40);
    assertEquals(2, stack.getMainHandItem().getCount());
    assertEquals(1, stack.getInventory().countItem(SURFACE_WARPER.get()));
  }
  @Test
  void tooFewLevelsOrLettingGoSpendNothing() {
    // With 2 levels it is refused at once and use never starts.
    ServerPlayer poor = infuse(2, 1, 0);
    assertEquals("You need 3 experience levels to infuse this.", lastNotice(poor));
    assertFalse(poor.isUsingItem());
    ServerPlayer early = infuse(5, 1, 20);
    early.releaseUsingItem();
    assertEquals("Infusion aborted.", lastNotice(early));
    server.tick(40);
    for (ServerPlayer p : List.of(poor, early)) assertEquals("1 0", p.getInventory().countItem(MOSSY_AMETHYST.get()) + " " + p.getInventory().countItem(SURFACE_WARPER.get()));
    // Levels are taken only when an infusion completes: poor keeps 2 and early keeps 5.
    assertEquals(2, poor.experienceLevel);
    assertEquals(5, early.experienceLevel);
    ServerPlayer creative = join("Creative");
    // In creative mode the infusion completes with zero levels.
    creative.instabuild = true;
    hold(creative, new ItemStack(MOSSY_AMETHYST.get()));
    use(creative);
    server.tick(40);
    assertTrue(creative.getMainHandItem().is(SURFACE_WARPER.get()));
  }
  /** S solid, W water, L lava, M unsafe solid, else air; view() fills column (0, 0) from y 0. */
  record View(Map<BlockPos, Character> m, int sky) implements LandingScan.ColumnView {
    char at(int x, int y, int z) { return m.getOrDefault(new BlockPos(x, y, z), ' '); }
    /**
     * Both S and M block motion; M also marks unsafe footing.
     */
    public boolean blocksMotion(int x, int y, int z) { return "SM".indexOf(at(x, y, z)) >= 0; }
    public boolean isWater(int x, int y, int z) { return at(x, y, z) == 'W'; }
    public boolean isLava(int x, int y, int z) { return at(x, y, z) == 'L'; }
    public boolean isUnsafeFooting(int x, int y, int z) { return at(x, y, z) == 'M'; }
    /**
     * The same sky light everywhere.
     */
    public int skyLight(int x, int y, int z) { return sky; }
  }
  static View view(int sky, String column) {
    View v = new View(new HashMap<>(), sky);
    // The character at index y is the block at (0, y, 0).
    for (int y = 0; y < column.length(); y++) v.m.put(new BlockPos(0, y, 0), column.charAt(y));
    return v;
  }
  @Test
  void landingScanRules() {
    // Ring 1 order: the own column first, then the four sides, then the diagonals, each group
    // ordered by x and then z.
    assertEquals("0,0 -1,0 0,-1 0,1 1,0 -1,-1 -1,1 1,-1 1,1 ", LandingScan.offsets(1).stream().map(o -> o[0] + "," + o[1] + " ").collect(Collectors.joining()));
    // Footing solid or water, not unsafe; two free blocks, no water at the feet, no lava; sky light 8+.
    for (String ok : List.of("S", "W")) assertTrue(LandingScan.isLanding(view(8, ok), 0, 1, 0), ok);
    // In order: air, lava or unsafe footing; solid at the feet or head; water or lava at the feet;
    // lava at the head.
    for (String no : List.of("", "L", "M", "SS", "S S", "SW", "SL", "S L")) assertFalse(LandingScan.isLanding(view(8, no), 0, 1, 0), no);
    // Sky light 7 is one below the needed 8.
    assertFalse(LandingScan.isLanding(view(7, "S"), 0, 1, 0));
    // The lowest spot above the feet (not the feet's own), below maxY.
    View v = view(15, "SS  S   S");
    // With feet at y 2, y 3 stands on air, while y 5 stands on the stone at 4 with air at 5 and 6.
    assertEquals(Optional.of(new BlockPos(0, 5, 0)), LandingScan.find(v, new BlockPos(0, 2, 0), 20, 0));
    // maxY is exclusive, so a limit of 5 rules out y 5.
    assertEquals(Optional.empty(), LandingScan.find(v, new BlockPos(0, 2, 0), 5, 0));
    // The nearest column beats a lower spot farther out; ring 0 is the own column only.
    v.m.put(new BlockPos(0, 6, 1), 'S');
    v.m.put(new BlockPos(1, 5, 1), 'S');
    // With feet at y 5, the own column's next spot is y 9, which the exclusive limit of 9 rules
    // out; the side column lands at y 7 and beats the lower diagonal spot at y 6.
    assertEquals(Optional.of(new BlockPos(0, 7, 1)), LandingScan.find(v, new BlockPos(0, 5, 0), 9, 1));
    assertEquals(Optional.empty(), LandingScan.find(v, new BlockPos(0, 5, 0), 9, 0));
    // In the world: the shipped unsafe_landing tag rejects magma.
    set(level, new BlockPos(200, 40, 0), MAGMA_BLOCK);
    // The magma below y 41 is unsafe footing.
    assertFalse(LandingScan.isLanding(LandingScan.of(level), 200, 41, 0));
  }
  @Test
  void portalRodBindsToThePortal() {
    hold(player, PORTAL_ROD.get()).setCount(2);
    // Clicking the top block at y 66 uses one rod from the stack of 2 and binds the new crying rod
    // to y 64, the column's bottom.
    assertEquals(CONSUME, useOn(player, new BlockPos(0, 66, 0)));
    assertEquals("1 explorerstools:portal_rod", player.getMainHandItem().toString());
    assertEquals(inNether(0, 64), bound(player.getInventory().items.stream().filter(s -> s.is(CRYING_PORTAL_ROD.get())).findFirst().get()));
  }
  @Test
  void cryingPortalRodSendsHome() {
    bindAt(0, 65);
    player.teleportTo(200, 64, 0);
    // Without sneaking, use passes and the player stays put.
    assertEquals(PASS, use(player));
    assertEquals(new Vec3(200, 64, 0), player.position());
    player.setShiftKeyDown(true);
    use(player);
    assertTrue(player.getMainHandItem().isEmpty());
    // Sneaking sends the player to the centre of the bound block and uses up the rod.
    assertEquals(new Vec3(0.5, 64, 0.5), player.position());
  }
  @Test
  void bindingTakesTheBottomOfTheClickedColumn() {
    portal(nether, 1, 64, 66);
    portal(nether, 3, 61, 61);
    portal(nether, 3, 63, 65);
    assertEquals(inNether(1, 64), bindAt(1, 66));
    // The gap at y 62 splits column 3, so clicking y 65 binds to y 63, the bottom of its own run.
    assertEquals(inNether(3, 63), bindAt(3, 65));
  }
  @Test
  void rodRefusalsInOrder() {
    set(nether, new BlockPos(0, 63, 0), STONE);
    int messages = player.actionBar.size();
    // Clicking stone below the portal binds nothing and shows no message.
    assertNull(bindAt(0, 63));
    assertEquals(messages, player.actionBar.size());
    hold(over, PORTAL_ROD.get());
    // Over is in the Overworld, where the rod refuses even on a portal.
    assertEquals(FAIL, useOn(over, new BlockPos(0, 64, 0)));
    assertEquals(HERE, lastNotice(over));
    player.setShiftKeyDown(true);
    over.setShiftKeyDown(true);
    holdBound(player, inNether(9, 64));
    use(player);
    assertEquals("The bound portal is gone.", lastNotice(player));
    // A rod bound to a spot with no portal reverts to a plain rod.
    assertEquals("1 explorerstools:portal_rod", player.getMainHandItem().toString());
    hold(player, CRYING_PORTAL_ROD.get());
    use(player);
    assertEquals("This rod is no longer bound to a portal.", lastNotice(player));
    // An unbound crying rod also reverts to a plain rod.
    assertTrue(player.getMainHandItem().is(PORTAL_ROD.get()));
    ItemStack elsewhere = holdBound(player, GlobalPos.of(Level.OVERWORLD, new BlockPos(0, 64, 0))), unbound = hold(over, CRYING_PORTAL_ROD.get());
    for (ServerPlayer p : List.of(player, over)) {
      // A rod bound to an Overworld portal and an unbound crying rod used in the Overworld both
      // fail with the same notice.
      assertEquals(FAIL, use(p));
      assertEquals(HERE, lastNotice(p));
    }
    // The failed uses leave the same held stack objects in place.
    assertSame(elsewhere, player.getMainHandItem());
    assertSame(unbound, over.getMainHandItem());
  }
}
