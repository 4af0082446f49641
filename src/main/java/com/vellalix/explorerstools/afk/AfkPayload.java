/*
 * Network message pairing an entity id with an AFK flag, which the server sends to clients when a
 * player enters or leaves AFK, when a player joins, logs out or respawns, so each client can keep
 * its own set of AFK players.
 */
package com.vellalix.explorerstools.afk;

import com.vellalix.explorerstools.ExplorersTools;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/** Tells clients that one player entered or left AFK. */
public record AfkPayload(int entityId, boolean afk) implements CustomPacketPayload {

  public static final CustomPacketPayload.Type<AfkPayload> TYPE = new CustomPacketPayload.Type<>(ExplorersTools.id("afk"));

  /**
   * Writes the entity id as a variable-length int, then the flag as a boolean, and reads them back
   * in the same order into the constructor, so reordering these pairs changes the wire format on
   * both sides.
   */
  public static final StreamCodec<ByteBuf, AfkPayload> STREAM_CODEC = StreamCodec.composite(
      ByteBufCodecs.VAR_INT, AfkPayload::entityId,
      ByteBufCodecs.BOOL, AfkPayload::afk,
      AfkPayload::new);

  @Override
  public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
    return TYPE;
  }
}
