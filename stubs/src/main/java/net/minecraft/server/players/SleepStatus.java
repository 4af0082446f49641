// Stand-in for Minecraft's SleepStatus: counts a level's active and sleeping players for skipping the night.
package net.minecraft.server.players;

import java.util.*;
import net.minecraft.server.level.*;

public class SleepStatus {
  private int activePlayers;
  private int sleepingPlayers;

  public boolean areEnoughSleeping(int percentage) { return sleepingPlayers >= sleepersNeeded(percentage); }

  public int sleepersNeeded(int percentage) {
    return Math.max(1, (int) Math.ceil(activePlayers * percentage / 100.0));
  }

  public int amountSleeping() { return sleepingPlayers; }

  /** Recounts: spectators are left out. True when the counts changed while someone sleeps. */
  public boolean update(List<ServerPlayer> players) {
    int oldActive = activePlayers, oldSleeping = sleepingPlayers;
    activePlayers = 0;
    sleepingPlayers = 0;
    for (ServerPlayer player : players) {
      if (!player.isSpectator()) {
        activePlayers++;
        if (player.isSleeping()) sleepingPlayers++;
      }
    }
    return (oldSleeping > 0 || sleepingPlayers > 0) && (oldActive != activePlayers || oldSleeping != sleepingPlayers);
  }
}
