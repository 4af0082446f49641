// Stand-in for NeoForge's PacketDistributor: sends play payloads to the local client.
package net.neoforged.neoforge.network;

import net.minecraft.client.player.*;
import net.minecraft.network.protocol.common.custom.*;
import net.minecraft.server.level.*;
import net.neoforged.neoforge.network.registration.*;
import net.neoforged.neoforge.server.*;

public final class PacketDistributor {
  /**
   * Delivers in-process or drops the payload; NeoForge sends it over the connection.
   */
  public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
    if (player.clientCopy instanceof LocalPlayer) NetworkRegistry.deliverToClient(payload);
  }

  public static void sendToAllPlayers(CustomPacketPayload payload) {
    for (ServerPlayer player : ServerLifecycleHooks.getCurrentServer().getPlayerList().getPlayers()) sendToPlayer(player, payload);
  }
}
