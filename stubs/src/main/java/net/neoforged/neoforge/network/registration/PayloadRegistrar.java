// Stand-in for NeoForge's PayloadRegistrar: declares a mod's payload channels, at a version.
package net.neoforged.neoforge.network.registration;

import io.netty.buffer.*;
import net.minecraft.network.codec.*;
import net.minecraft.network.protocol.common.custom.*;
import net.neoforged.neoforge.network.handling.*;

public class PayloadRegistrar {
  private final String version;

  public PayloadRegistrar(String version) { this.version = version; }

  public PayloadRegistrar versioned(String version) { return new PayloadRegistrar(version); }

  public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type, StreamCodec<? super ByteBuf, T> codec, IPayloadHandler<T> handler) {
    NetworkRegistry.register(type, codec, handler, version);
    return this;
  }

  public <T extends CustomPacketPayload> PayloadRegistrar configurationToClient(CustomPacketPayload.Type<T> type, StreamCodec<? super ByteBuf, T> codec, IPayloadHandler<T> handler) {
    NetworkRegistry.register(type, codec, handler, version);
    return this;
  }
}
