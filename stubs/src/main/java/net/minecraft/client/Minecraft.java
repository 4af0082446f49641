// Stand-in for Minecraft's client: the local player and level (client copies of the server's players), the font and
// the open screen. The integrated server drives it: login, logout, other players coming and going, dimension changes.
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

  /** Opens a screen after ScreenEvent.Opening; a cancelled event leaves the current screen open. */
  public void setScreen(Screen newScreen) {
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

  /** A fresh client level for the local player's dimension, holding copies of the players there. */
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
    if (level != null && other.level().dimension() == level.dimension()) copy(other, new RemotePlayer(level, other.getScoreboardName()));
  }

  public void removeCopy(ServerPlayer other) {
    if (level != null && other.clientCopy != null) level.removeEntity(other.clientCopy);
    other.clientCopy = null;
  }

  public void replaceCopy(ServerPlayer old, ServerPlayer fresh) {
    if (old == serverPlayer) {
      serverPlayer = fresh;
      followDimension(fresh);
    } else {
      removeCopy(old);
      addCopy(fresh);
    }
  }

  /** Re-enters a level when the local player changed dimension, else moves the other player's copy in or out. */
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
