/*
 * Wires the mod into NeoForge when FML constructs it: configs are registered first, then deferred
 * registers and mod-bus listeners (data maps, network payloads, a configuration task, a datapack
 * registry), then gameplay listeners on the game bus. Config loading and reloading share one
 * handler, which refreshes ProtectionConfig only when Ars Nouveau is loaded and the changed config
 * is the server spec. Feature toggles reach clients through a configuration-phase task that is
 * queued only for connections that negotiated its channel. AFK state reaches clients through a
 * play-phase payload.
 */
package com.vellalix.explorerstools;

import com.mojang.logging.LogUtils;
import com.vellalix.explorerstools.afk.AfkClientState;
import com.vellalix.explorerstools.afk.AfkCommand;
import com.vellalix.explorerstools.afk.AfkEvents;
import com.vellalix.explorerstools.afk.AfkPayload;
import com.vellalix.explorerstools.attunement.Attunement;
import com.vellalix.explorerstools.attunement.Attunements;
import com.vellalix.explorerstools.compat.ars.ArsCompat;
import com.vellalix.explorerstools.compat.ars.ProtectionConfig;
import com.vellalix.explorerstools.config.CommonConfig;
import com.vellalix.explorerstools.config.Feature;
import com.vellalix.explorerstools.config.FeatureSync;
import com.vellalix.explorerstools.config.ServerConfig;
import com.vellalix.explorerstools.event.EvokerGlow;
import com.vellalix.explorerstools.event.TraderConversion;
import com.vellalix.explorerstools.item.SurfaceWarperItem;
import com.vellalix.explorerstools.registry.ModAttachments;
import com.vellalix.explorerstools.registry.ModDataComponents;
import com.vellalix.explorerstools.registry.ModDataMaps;
import com.vellalix.explorerstools.registry.ModItems;
import com.vellalix.explorerstools.registry.ModSerializers;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.network.event.RegisterConfigurationTasksEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.DataPackRegistryEvent;
import net.neoforged.neoforge.registries.datamaps.RegisterDataMapTypesEvent;

import org.slf4j.Logger;

/**
 * Entry point. Registers configs, registries, payloads and event listeners.
 */
@Mod(ExplorersTools.MOD_ID)
public final class ExplorersTools {

    /**
     * The namespace for id(), the payload registrar and every ModLang key prefix, so changing it
     * changes resource paths and translation keys together.
     */
    public static final String MOD_ID = "explorerstools";
    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * For example, id("unsafe_landing") gives explorerstools:unsafe_landing, which is how ModTags
     * builds its tag keys.
     */
    public static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath(MOD_ID, path);
    }

    public ExplorersTools(IEventBus modBus, ModContainer container) {
        // The server spec here is the one onConfigChanged compares by identity to decide whether
        // to reload protection settings.
        container.registerConfig(ModConfig.Type.COMMON, CommonConfig.SPEC);
        container.registerConfig(ModConfig.Type.SERVER, ServerConfig.SPEC);

        // Both phases go to the same handler, so protection settings are read on the first load
        // and again after every later edit of the file.
        modBus.addListener(ModConfigEvent.Loading.class, this::onConfigChanged);
        modBus.addListener(ModConfigEvent.Reloading.class, this::onConfigChanged);

        // Deferred registers must bind to the mod event bus before RegisterEvent fires.
        ModItems.register(modBus);
        ModDataComponents.register(modBus);
        ModAttachments.register(modBus);
        ModSerializers.register(modBus);

        // Data map types need their own registration event on the mod bus, separate from the
        // deferred registers above.
        modBus.addListener(RegisterDataMapTypesEvent.class, ModDataMaps::register);
        modBus.addListener(RegisterPayloadHandlersEvent.class, this::registerPayloads);
        // The check skips connections without the FeatureSync channel, so such clients are never
        // handed the feature sync task during configuration.
        modBus.addListener(RegisterConfigurationTasksEvent.class, event -> {
            if (event.getListener().hasChannel(FeatureSync.Payload.TYPE)) {
                event.register(new FeatureSync.Task(event.getListener()));
            }
        });
        // The same codec is passed as the network codec, so Attunement entries loaded from
        // datapacks are also synced to clients.
        modBus.addListener(DataPackRegistryEvent.NewRegistry.class, event ->
                event.dataPackRegistry(Attunement.REGISTRY, Attunement.CODEC, Attunement.CODEC));

        // These listeners go on the game event bus because the events are fired during play, not
        // during mod loading.
        NeoForge.EVENT_BUS.addListener(LivingDamageEvent.Post.class, SurfaceWarperItem::onLivingDamage);
        NeoForge.EVENT_BUS.addListener(PlayerInteractEvent.EntityInteract.class, TraderConversion::onEntityInteract);
        NeoForge.EVENT_BUS.addListener(PlayerInteractEvent.RightClickItem.class, Attunements::onRightClickItem);
        NeoForge.EVENT_BUS.addListener(EntityJoinLevelEvent.class, EvokerGlow::onEntityJoin);
        AfkEvents.register(NeoForge.EVENT_BUS);
        NeoForge.EVENT_BUS.addListener(RegisterCommandsEvent.class, this::registerCommands);

        // ARS_LOADED is declared below, but static fields are initialised when the class loads,
        // before any instance exists, so the value is already set here.
        if (ARS_LOADED) {
            ArsCompat.init();
        }
    }

    /**
     * Read once at class load, so compat code is enabled or disabled for the whole session.
     */
    private static final boolean ARS_LOADED = ModList.get().isLoaded("ars_nouveau");

    private void onConfigChanged(ModConfigEvent event) {
        if (ARS_LOADED && event.getConfig().getSpec() == ServerConfig.SPEC) {
            ProtectionConfig.reload();
        }
    }

    private void registerPayloads(RegisterPayloadHandlersEvent event) {
        // Both sides must report the same version string, here "2", for these payloads to be
        // negotiated.
        PayloadRegistrar registrar = event.registrar(MOD_ID).versioned("2");
        // Each AfkPayload adds or removes one entity id in the client's AFK set and refreshes that
        // player's display name.
        registrar.playToClient(
                AfkPayload.TYPE,
                AfkPayload.STREAM_CODEC,
                AfkClientState::handle);
        // Feature toggles are sent to the client during the configuration phase.
        registrar.configurationToClient(
                FeatureSync.Payload.TYPE,
                FeatureSync.Payload.STREAM_CODEC,
                FeatureSync::handle);
    }

    /**
     * Feature.AFK is checked when commands are registered, not when /afk runs, so toggling the
     * feature affects the command only at the next command registration.
     */
    private void registerCommands(RegisterCommandsEvent event) {
        if (Feature.AFK.isEnabled()) {
            AfkCommand.register(event.getDispatcher());
        }
    }
}
