// Stand-in for Minecraft's Scoreboard: teams and who is in them.
package net.minecraft.world.scores;

import java.util.*;

public class Scoreboard {
  private final Map<String, PlayerTeam> teams = new HashMap<>(), teamsByPlayer = new HashMap<>();
  public PlayerTeam addPlayerTeam(String name) { return teams.computeIfAbsent(name, PlayerTeam::new); }
  public void addPlayerToTeam(String player, PlayerTeam team) { teamsByPlayer.put(player, team); }
  public PlayerTeam getPlayersTeam(String player) { return teamsByPlayer.get(player); }
}
