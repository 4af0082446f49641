// Stand-in for Minecraft's SleepStatus: counts a level's active and sleeping players.
package net.minecraft.server.players;

import java.util.*;
import net.minecraft.server.level.*;

public class SleepStatus {
  private int activePlayers;
  private int sleepingPlayers;

  public boolean areEnoughSleeping(int percentage) {
    return sleepingPlayers >= Math.max(1, (int) Math.ceil(activePlayers * percentage / 100.0));
  }

  // Spectators are left out.
  public void update(List<ServerPlayer> players) {
    activePlayers = 0;
    sleepingPlayers = 0;
    for (ServerPlayer player : players) {
      if (!player.isSpectator()) {
        activePlayers++;
        if (player.isSleeping()) sleepingPlayers++;
      }
    }
  }
}
