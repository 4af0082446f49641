// Stand-in for Minecraft's ClientLevel: the local client's view of one dimension, with copies of the players in it.
// Its registries are those the server syncs: data pack registries are sent through their network codec.
package net.minecraft.client.multiplayer;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;
import net.minecraft.world.scores.*;
import net.neoforged.fml.loading.*;

public class ClientLevel extends Level {
  private final MinecraftServer server;
  private final GameRules gameRules = new GameRules();

  public ClientLevel(ResourceKey<Level> dimension, MinecraftServer server, long gameTime) {
    this(dimension, server, StandInLoader.syncedRegistries(server.registryAccess()), gameTime);
  }

  private ClientLevel(ResourceKey<Level> dimension, MinecraftServer server, RegistryAccess access, long gameTime) {
    super(dimension, true, access);
    this.server = server;
    this.gameTime = gameTime;
  }

  /** Adds a player copy without a join event (the client's entity tracking is not modelled). */
  public void addPlayer(Player player) { entities.put(player.getId(), player); }

  @Override
  public List<Player> players() {
    List<Player> out = new ArrayList<>();
    for (Entity e : entities.values()) if (e instanceof Player p) out.add(p);
    return out;
  }

  @Override
  public GameRules getGameRules() { return gameRules; }

  /** The server's scoreboard, as the client keeps it in sync. */
  @Override
  public Scoreboard getScoreboard() { return server.getScoreboard(); }

  public void tick() { gameTime++; }
}
