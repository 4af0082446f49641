package com.vellalix.explorerstools.afk;

import static org.junit.jupiter.api.Assertions.*;

import com.vellalix.explorerstools.Host;
import io.netty.buffer.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.*;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.*;
import net.minecraft.world.scores.PlayerTeam;
import org.junit.jupiter.api.*;

/** Issue 8: AFK on clients: the synced set, marked names, refused screens and item use. */
class AfkClientTest {
  static MinecraftServer server;
  static ServerPlayer a, b;
  static final Minecraft mc = Minecraft.getInstance();
  static final Screen CHEST = new AbstractContainerScreen<>(new AbstractContainerMenu(null), Component.literal("Chest"));

  @BeforeAll
  static void boot() throws Exception {
    server = Host.boot(null, null);
    a = server.getPlayerList().join("A"); // the local client's player
    b = server.getPlayerList().join("B");
  }

  static void toggle(ServerPlayer p) {
    server.getCommands().performPrefixedCommand(server.createCommandSourceStack(), "/afk " + p.getScoreboardName());
  }

  /** Whether the local client holds p as AFK (by p's entity id). */
  static boolean clientSees(ServerPlayer p) { return AfkClientState.isAfk(p); }

  static Player copy(ServerPlayer p) { return (Player) mc.level.getEntity(p.getId()); }

  static String lastNotice() { return mc.player.actionBar.isEmpty() ? "" : mc.player.actionBar.getLast().getString(); }

  @Test
  void othersSeeAfkNames() {
    PlayerTeam red = server.getScoreboard().addPlayerTeam("red");
    red.setPlayerPrefix(Component.literal("<red> "));
    server.getScoreboard().addPlayerToTeam("B", red);
    toggle(b);
    assertTrue(clientSees(b));
    assertEquals("<red> [AFK] B", b.getDisplayName().getString());
    assertEquals("<red> [AFK] B", copy(b).getDisplayName().getString());
    assertEquals("[AFK] <red> B", b.getTabListDisplayName().getString());
    toggle(b);
    assertFalse(clientSees(b));
    assertEquals("<red> B", copy(b).getDisplayName().getString());
    assertNull(b.getTabListDisplayName());

    toggle(b);
    a.disconnect();
    assertFalse(clientSees(b));
    a = server.getPlayerList().join("A");
    assertTrue(clientSees(b));
    assertEquals("<red> [AFK] B", copy(b).getDisplayName().getString());
    toggle(b);
  }

  @Test
  void afkClientRefusesContainersAndItemUse() {
    toggle(b);
    mc.setScreen(CHEST); // B's AFK does not stop A
    assertSame(CHEST, mc.screen);
    toggle(b);
    mc.setScreen(null);

    toggle(a);
    server.tick(20);
    mc.setScreen(CHEST);
    assertNull(mc.screen);
    assertEquals("You can't do that while AFK.", lastNotice());
    mc.player.actionBar.clear();
    mc.setScreen(CHEST);
    assertEquals("", lastNotice()); // at most one notice a second
    mc.setScreen(new ChatScreen());
    assertInstanceOf(ChatScreen.class, mc.screen);
    server.tick(20);
    a.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.DIAMOND));
    a.useItem(InteractionHand.MAIN_HAND);
    assertEquals("You can't do that while AFK.", lastNotice());
    toggle(a);
  }

  @Test
  void logoutsClearTheClientSet() {
    ServerPlayer c = server.getPlayerList().join("C");
    toggle(c);
    assertTrue(clientSees(c));
    c.disconnect();
    assertFalse(clientSees(c));

    toggle(a);
    assertTrue(clientSees(a));
    a.disconnect();
    assertFalse(clientSees(a));
    mc.setScreen(CHEST); // no player: nothing is refused
    assertSame(CHEST, mc.screen);
    a = server.getPlayerList().join("A");
  }

  @Test
  void payloadRoundTrip() {
    ByteBuf buf = Unpooled.buffer();
    AfkPayload.STREAM_CODEC.encode(buf, new AfkPayload(300, true));
    assertEquals(3, buf.readableBytes()); // a two-byte VarInt and a boolean
    assertEquals(new AfkPayload(300, true), AfkPayload.STREAM_CODEC.decode(buf));
  }
}
