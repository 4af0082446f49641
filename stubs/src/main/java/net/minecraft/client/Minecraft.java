// Stand-in for Minecraft's client: local player, level (copies of server players), font, screen.
package net.minecraft.client;

import net.minecraft.client.gui.*;
import net.minecraft.client.gui.screens.*;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.player.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.player.*;
import net.neoforged.fml.loading.*;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.*;

public class Minecraft {
  private static final Minecraft INSTANCE = new Minecraft();
  public LocalPlayer player;
  public ClientLevel level;
  public final Font font = new Font();
  public Screen screen;
  private ServerPlayer serverPlayer;
  public static Minecraft getInstance() { return INSTANCE; }

  public void setScreen(Screen newScreen) {
    // Only the opening event happens here. Minecraft also calls removed() on the old screen and
    // initialises the new one.
    ScreenEvent.Opening event = NeoForge.EVENT_BUS.post(new ScreenEvent.Opening(screen, newScreen));
    if (!event.isCanceled()) screen = event.getNewScreen();
  }

  public void tick() { if (level != null) level.tick(); }

  public void login(ServerPlayer joined) {
    serverPlayer = joined;
    enterLevel();
    NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn(player));
    StandInLoader.clientLoggedIn();
  }

  public void logout() {
    if (player == null) return;
    NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut(player));
    for (ServerPlayer p : serverPlayer.server.getPlayerList().getPlayers()) p.clientCopy = null;
    serverPlayer.clientCopy = null;
    serverPlayer = null;
    player = null;
    level = null;
    screen = null;
  }

  private void enterLevel() {
    level = new ClientLevel(serverPlayer.level().dimension(), serverPlayer.server, serverPlayer.level().getGameTime());
    player = new LocalPlayer(level, serverPlayer);
    copy(serverPlayer, player);
    for (ServerPlayer other : serverPlayer.server.getPlayerList().getPlayers()) if (other != serverPlayer) addCopy(other);
  }

  private void copy(ServerPlayer from, Player to) {
    to.setId(from.getId());
    to.setPos(from.position());
    to.setYRot(from.getYRot());
    to.setXRot(from.getXRot());
    from.clientCopy = to;
    level.addPlayer(to);
  }

  public void addCopy(ServerPlayer other) {
    if (level != null && other.level().dimension() == level.dimension())
      copy(other, new Player(level, other.getScoreboardName(), new Inventory()) {}); // a remote player
  }

  public void removeCopy(ServerPlayer other) {
    if (level != null && other.clientCopy != null) level.removeEntity(other.clientCopy);
    other.clientCopy = null;
  }

  public void replaceCopy(ServerPlayer old, ServerPlayer fresh) {
    if (old == serverPlayer) serverPlayer = fresh;
    else removeCopy(old);
    followDimension(fresh);
  }

  public void followDimension(ServerPlayer moved) {
    if (level == null) return;
    if (moved == serverPlayer) {
      for (ServerPlayer p : moved.server.getPlayerList().getPlayers()) p.clientCopy = null;
      enterLevel();
    } else {
      removeCopy(moved);
      addCopy(moved);
    }
  }
}
