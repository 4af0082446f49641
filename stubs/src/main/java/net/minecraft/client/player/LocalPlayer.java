// Stand-in for Minecraft's LocalPlayer: the client's own player, sharing its server player's inventory (as if synced).
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.player.*;

public class LocalPlayer extends Player {
  public LocalPlayer(ClientLevel level, ServerPlayer serverPlayer) {
    super(level, serverPlayer.getScoreboardName(), serverPlayer.getInventory());
  }

  @Override public boolean isLocalPlayer() { return true; }
}
