// Stand-in for Minecraft's PlayerList: joining, leaving, respawning, ops and broadcasts.
package net.minecraft.server.players;

import java.util.*;
import net.minecraft.client.*;
import net.minecraft.network.chat.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
import net.neoforged.fml.loading.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.entity.player.*;

/**
 * Players join by name at a fixed 0.5, 64, 0.5 in the overworld with no saved data, and respawn
 * returns them there too. op sets permission level 4 on the player, not an operator list;
 * getPlayers returns a copy, unlike the game's live list.
 */
public class PlayerList {
  private final MinecraftServer server;
  private final List<ServerPlayer> players = new ArrayList<>();
  private String localName; // the local client's player: the first to join

  public PlayerList(MinecraftServer server) { this.server = server; }

  public ServerPlayer join(String name) {
    if (localName == null) localName = name;
    boolean local = localName.equals(name);
    ServerPlayer player = new ServerPlayer(server, server.overworld(), name);
    player.setPos(0.5, 64, 0.5);
    StandInLoader.configure(player, local);
    players.add(player);
    server.overworld().addFreshEntity(player);
    if (local) Minecraft.getInstance().login(player);
    else Minecraft.getInstance().addCopy(player);
    NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    return player;
  }

  public void remove(ServerPlayer player) {
    NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
    player.serverLevel().removeEntity(player);
    players.remove(player);
    if (player.getScoreboardName().equals(localName)) Minecraft.getInstance().logout();
    else Minecraft.getInstance().removeCopy(player);
  }

  // A new entity with the same id and name at the world spawn.
  public ServerPlayer respawn(ServerPlayer old) {
    old.serverLevel().removeEntity(old);
    ServerPlayer player = new ServerPlayer(server, server.overworld(), old.getScoreboardName());
    player.setId(old.getId());
    player.permissionLevel = old.permissionLevel;
    player.setPos(0.5, 64, 0.5);
    players.set(players.indexOf(old), player);
    server.overworld().addFreshEntity(player);
    Minecraft.getInstance().replaceCopy(old, player);
    NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player, false));
    return player;
  }

  public void movedToDimension(ServerPlayer player) { Minecraft.getInstance().followDimension(player); }
  public List<ServerPlayer> getPlayers() { return List.copyOf(players); }
  public void op(ServerPlayer player) { player.permissionLevel = 4; }

  public ServerPlayer getPlayerByName(String name) {
    return players.stream().filter(p -> p.getScoreboardName().equals(name)).findFirst().orElse(null);
  }

  public void broadcastSystemMessage(Component message, boolean actionBar) {
    server.sendSystemMessage(message);
    for (ServerPlayer p : players) p.displayClientMessage(message, actionBar);
  }
}
