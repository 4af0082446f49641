// Stand-in for NeoForge's PayloadRegistrar: declares a mod's payload channels.
package net.neoforged.neoforge.network.registration;

import io.netty.buffer.*;
import java.util.function.*;
import net.minecraft.network.codec.*;
import net.minecraft.network.protocol.common.custom.*;
import net.neoforged.neoforge.network.handling.*;

public class PayloadRegistrar {
  /**
   * Ignores the version, unlike NeoForge.
   */
  public PayloadRegistrar versioned(String version) { return this; }

  public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type, StreamCodec<? super ByteBuf, T> codec, BiConsumer<T, IPayloadContext> handler) {
    NetworkRegistry.register(type, codec, handler);
    return this;
  }

  /**
   * Registers exactly as playToClient; NeoForge keeps configuration payloads apart.
   */
  public <T extends CustomPacketPayload> PayloadRegistrar configurationToClient(CustomPacketPayload.Type<T> type, StreamCodec<? super ByteBuf, T> codec, BiConsumer<T, IPayloadContext> handler) {
    return playToClient(type, codec, handler);
  }
}
