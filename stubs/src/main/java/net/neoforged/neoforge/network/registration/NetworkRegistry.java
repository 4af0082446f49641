// Stand-in for NeoForge's NetworkRegistry: the registered payload channels, and delivery of a payload to the local
// client's handler through the payload's stream codec (encoded to a Netty buffer, then decoded).
package net.neoforged.neoforge.network.registration;

import io.netty.buffer.*;
import java.util.*;
import net.minecraft.client.*;
import net.minecraft.network.codec.*;
import net.minecraft.network.protocol.common.custom.*;
import net.minecraft.resources.*;
import net.neoforged.neoforge.network.handling.*;

public final class NetworkRegistry {
  record Channel<T extends CustomPacketPayload>(StreamCodec<? super ByteBuf, T> codec, IPayloadHandler<T> handler, String version) {}

  private static final Map<ResourceLocation, Channel<?>> CHANNELS = new HashMap<>();

  private NetworkRegistry() {}

  static <T extends CustomPacketPayload> void register(CustomPacketPayload.Type<T> type, StreamCodec<? super ByteBuf, T> codec, IPayloadHandler<T> handler, String version) {
    if (CHANNELS.putIfAbsent(type.id(), new Channel<>(codec, handler, version)) != null) throw new IllegalStateException("Payload " + type.id() + " registered twice");
  }

  public static Set<ResourceLocation> channels() { return Set.copyOf(CHANNELS.keySet()); }

  /** Sends the payload over the wire format to the local client and runs its handler there. */
  @SuppressWarnings("unchecked")
  public static <T extends CustomPacketPayload> void deliverToClient(T payload) {
    Channel<T> channel = (Channel<T>) CHANNELS.get(payload.type().id());
    if (channel == null) throw new IllegalStateException("No channel for payload " + payload.type().id());
    ByteBuf buffer = Unpooled.buffer();
    channel.codec.encode(buffer, payload);
    T received = channel.codec.decode(buffer);
    if (buffer.isReadable()) throw new IllegalStateException("Payload " + payload.type().id() + " left " + buffer.readableBytes() + " bytes unread");
    channel.handler.handle(received, () -> Minecraft.getInstance().player);
  }
}
