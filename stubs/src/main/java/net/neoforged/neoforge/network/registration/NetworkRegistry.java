// Stand-in for NeoForge's NetworkRegistry: payload channels to the local client, by codec.
package net.neoforged.neoforge.network.registration;

import io.netty.buffer.*;
import java.util.*;
import java.util.function.*;
import net.minecraft.client.*;
import net.minecraft.network.codec.*;
import net.minecraft.network.protocol.common.custom.*;
import net.minecraft.resources.*;
import net.neoforged.neoforge.network.handling.*;

public final class NetworkRegistry {
  private static final Map<ResourceLocation, Consumer<CustomPacketPayload>> CHANNELS = new HashMap<>();

  @SuppressWarnings("unchecked")
  static <T extends CustomPacketPayload> void register(CustomPacketPayload.Type<T> type, StreamCodec<? super ByteBuf, T> codec, BiConsumer<T, IPayloadContext> handler) {
    // Round-trips each payload through its codec in memory and runs the handler at once, with no
    // connection in between.
    CHANNELS.put(type.id(), payload -> {
      ByteBuf buffer = Unpooled.buffer();
      codec.encode(buffer, (T) payload);
      handler.accept(codec.decode(buffer), () -> Minecraft.getInstance().player);
    });
  }

  public static Set<ResourceLocation> channels() { return CHANNELS.keySet(); }
  public static void deliverToClient(CustomPacketPayload payload) { CHANNELS.get(payload.type().id()).accept(payload); }
}
