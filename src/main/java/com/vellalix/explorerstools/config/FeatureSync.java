/*
 * Carries feature toggles from the server to the client during the configuration phase. Task.run
 * gathers the server's own file values, sends them as a Payload keyed by feature id, and finishes
 * its task. On the receiving side, handle maps the ids back to features and stores them with
 * CommonConfig.setSynced, after which CommonConfig.isEnabled answers from them.
 */
package com.vellalix.explorerstools.config;

import com.vellalix.explorerstools.ExplorersTools;

import io.netty.buffer.ByteBuf;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.network.protocol.configuration.ServerConfigurationPacketListener;
import net.minecraft.server.network.ConfigurationTask;
import net.neoforged.neoforge.network.configuration.ICustomConfigurationTask;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Sends the server's feature toggles to the client. {@code CommonConfig} prefers what this
 * delivers over the local file whenever it arrived.
 */
public final class FeatureSync {

    private FeatureSync() {}

    /** Feature id to enabled flag, e.g. {@code surfaceWarper -> true}. */
    public record Payload(Map<String, Boolean> enabled) implements CustomPacketPayload {

        public static final CustomPacketPayload.Type<Payload> TYPE =
                new CustomPacketPayload.Type<>(ExplorersTools.id("features"));

        /**
         * Writes each entry as a UTF-8 id string paired with a boolean; decoding fills a HashMap
         * and wraps it in a new Payload.
         */
        public static final StreamCodec<ByteBuf, Payload> STREAM_CODEC = ByteBufCodecs
                .<ByteBuf, String, Boolean, Map<String, Boolean>>map(HashMap::new, ByteBufCodecs.STRING_UTF8, ByteBufCodecs.BOOL)
                .map(Payload::new, Payload::enabled);

        @Override
        public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
            return TYPE;
        }
    }

    /** Runs in the server's configuration phase and sends the server's local values. */
    public record Task(ServerConfigurationPacketListener listener) implements ICustomConfigurationTask {

        public static final ConfigurationTask.Type TYPE = new ConfigurationTask.Type(ExplorersTools.id("features"));

        @Override
        public void run(Consumer<CustomPacketPayload> sender) {
            Map<String, Boolean> enabled = new HashMap<>();
            for (Feature feature : Feature.values()) {
                // Uses localValue rather than isEnabled, so values synced from elsewhere are not
                // sent on; before the config loads, each entry is true.
                enabled.put(feature.id(), CommonConfig.localValue(feature));
            }
            sender.accept(new Payload(enabled));
            // Marks this task done so the server moves on to its next configuration task.
            listener.finishCurrentTask(TYPE);
        }

        @Override
        public ConfigurationTask.Type type() {
            return TYPE;
        }
    }

    public static void handle(Payload payload, IPayloadContext context) {
        Map<Feature, Boolean> synced = new HashMap<>();
        // Ids the client does not know are dropped. Features missing from the payload stay absent
        // from the map, so isEnabled falls back to the local file for them.
        payload.enabled().forEach((id, enabled) ->
                Feature.byId(id).ifPresent(feature -> synced.put(feature, enabled)));
        CommonConfig.setSynced(synced);
    }
}
