// Stand-in for Minecraft's ClientLevel: the local client's view of one dimension.
package net.minecraft.client.multiplayer;

import java.util.*;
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

  // Its registries are those the server syncs: data pack registries go through their network codec.
  public ClientLevel(ResourceKey<Level> dimension, MinecraftServer server, long gameTime) {
    super(dimension, true, StandInLoader.syncedRegistries(server.registryAccess()));
    this.server = server;
    this.gameTime = gameTime;
  }

  public void addPlayer(Player player) { entities.put(player.getId(), player); } // no join event
  @Override public GameRules getGameRules() { return gameRules; }
  @Override public Scoreboard getScoreboard() { return server.getScoreboard(); } // kept in sync
  public void tick() { gameTime++; }

  @Override public List<Player> players() {
    List<Player> out = new ArrayList<>();
    for (Entity e : entities.values()) if (e instanceof Player p) out.add(p);
    return out;
  }
}
