package com.vellalix.explorerstools.item;

import static net.minecraft.world.InteractionHand.*;
import static net.minecraft.world.InteractionResult.*;
import static org.junit.jupiter.api.Assertions.*;

import com.vellalix.explorerstools.Host;
import com.vellalix.explorerstools.registry.*;
import net.minecraft.core.*;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.*;

/** Issue 5: the Portal Rod binds a Nether portal, the Crying Portal Rod sends home to it; their refusals. */
class PortalRodTest {
  static ServerLevel nether;
  static ServerPlayer player, over;
  static DataComponentType<GlobalPos> bound;
  static Item rod, crying;

  @BeforeAll
  static void boot() throws Exception {
    var server = Host.boot(null, null);
    player = server.getPlayerList().join("Dev");
    over = server.getPlayerList().join("Over");
    nether = server.getLevel(Level.NETHER);
    player.changeDimension(nether);
    bound = ModDataComponents.BOUND_PORTAL.get();
    rod = ModItems.PORTAL_ROD.get();
    crying = ModItems.CRYING_PORTAL_ROD.get();
    portal(nether, 0, 64, 66);
    portal(over.level(), 0, 64, 66);
  }

  @BeforeEach
  void reset() {
    player.getInventory().items.replaceAll(s -> ItemStack.EMPTY);
    player.setShiftKeyDown(false);
    player.teleportTo(0, 64, 0);
  }

  static void portal(Level level, int x, int from, int to) {
    for (int y = from; y <= to; y++) level.setBlockAndUpdate(new BlockPos(x, y, 0), Blocks.NETHER_PORTAL.defaultBlockState());
  }

  static ItemStack hold(ServerPlayer p, Item item, GlobalPos to) {
    ItemStack stack = new ItemStack(item);
    stack.set(bound, to);
    p.setItemInHand(MAIN_HAND, stack);
    return stack;
  }

  static GlobalPos at(ResourceKey<Level> dim, int x, int y) { return GlobalPos.of(dim, new BlockPos(x, y, 0)); }

  static GlobalPos bindAt(int x, int y) {
    hold(player, rod, null);
    player.useItemOn(new BlockPos(x, y, 0), MAIN_HAND);
    return player.getMainHandItem().get(bound);
  }

  static String last(ServerPlayer p) { return p.actionBar.getLast().getString(); }

  static ItemStack inInventory(Item item) { return player.getInventory().items.stream().filter(s -> s.is(item)).findFirst().get(); }

  @Test
  void portalRodBindsToThePortal() {
    hold(player, rod, null).setCount(2);
    assertEquals(CONSUME, player.useItemOn(new BlockPos(0, 66, 0), MAIN_HAND));
    assertEquals("1 explorerstools:portal_rod", player.getMainHandItem().toString());
    ItemStack made = inInventory(crying);
    assertEquals(at(Level.NETHER, 0, 64), made.get(bound));
    assertEquals("Bound to 0 64 0", made.getTooltipLines(Item.TooltipContext.EMPTY, player, TooltipFlag.NORMAL).get(1).getString());
  }

  @Test
  void cryingPortalRodSendsHome() {
    bindAt(0, 65);
    player.teleportTo(200, 64, 0);
    assertEquals(PASS, player.useItem(MAIN_HAND));
    assertEquals(new Vec3(200, 64, 0), player.position());
    player.setShiftKeyDown(true);
    player.useItem(MAIN_HAND);
    assertTrue(player.getMainHandItem().isEmpty());
    assertEquals(new Vec3(0.5, 64, 0.5), player.position());
    assertEquals("Returning to the portal...", last(player));
  }

  @Test
  void bindingTakesTheBottomOfTheClickedColumn() {
    portal(nether, 1, 64, 66);
    portal(nether, 3, 61, 61);
    portal(nether, 3, 63, 65);
    assertEquals(at(Level.NETHER, 1, 64), bindAt(1, 66));
    assertEquals(at(Level.NETHER, 3, 63), bindAt(3, 65));
  }

  @Test
  void refusalsInOrder() {
    nether.setBlockAndUpdate(new BlockPos(0, 63, 0), Blocks.STONE.defaultBlockState());
    int messages = player.actionBar.size();
    assertNull(bindAt(0, 63));
    assertEquals(messages, player.actionBar.size());
    hold(over, rod, null);
    assertEquals(FAIL, over.useItemOn(new BlockPos(0, 64, 0), MAIN_HAND));
    assertEquals("This can't be used here.", last(over));

    player.setShiftKeyDown(true);
    over.setShiftKeyDown(true);
    hold(player, crying, at(Level.NETHER, 9, 64));
    player.useItem(MAIN_HAND);
    assertEquals("The bound portal is gone.", last(player));
    assertEquals("1 explorerstools:portal_rod", player.getMainHandItem().toString());
    hold(player, crying, null);
    player.useItem(MAIN_HAND);
    assertEquals("This rod is no longer bound to a portal.", last(player));
    assertTrue(player.getMainHandItem().is(rod));

    ItemStack elsewhere = hold(player, crying, at(Level.OVERWORLD, 0, 64));
    ItemStack unbound = hold(over, crying, null);
    for (ServerPlayer p : new ServerPlayer[] {player, over}) {
      assertEquals(FAIL, p.useItem(MAIN_HAND));
      assertEquals("This can't be used here.", last(p));
    }
    assertSame(elsewhere, player.getMainHandItem());
    assertSame(unbound, over.getMainHandItem());
  }
}
