// Stand-in for FML's loading and the game's start-up: mods.toml, the @Mod classes with their buses, subscribers,
// registration events, configs, the integrated server with its data, a joining player's configuration phase, and the
// local client's registries and JEI.
package net.neoforged.fml.loading;

import com.electronwill.nightconfig.core.*;
import com.electronwill.nightconfig.core.file.*;
import com.electronwill.nightconfig.core.io.*;
import com.electronwill.nightconfig.toml.*;
import com.google.gson.*;
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;
import mezz.jei.library.*;
import net.minecraft.core.*;
import net.minecraft.core.component.*;
import net.minecraft.core.registries.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
import net.minecraft.server.network.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.material.*;
import net.neoforged.api.distmarker.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.*;
import net.neoforged.fml.common.*;
import net.neoforged.fml.config.*;
import net.neoforged.fml.event.config.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.*;
import net.neoforged.neoforge.network.configuration.*;
import net.neoforged.neoforge.network.event.*;
import net.neoforged.neoforge.network.registration.*;
import net.neoforged.neoforge.registries.*;
import net.neoforged.neoforge.registries.datamaps.*;
import net.neoforged.neoforge.server.*;

public final class StandInLoader {
  public static final String WORLD = "world";
  private static final List<ModContainer> MODS = new ArrayList<>();
  static final List<DataPackRegistryEvent.Declared<?>> DATA_PACK_REGISTRIES = new ArrayList<>();
  static final RegisterDataMapTypesEvent DATA_MAPS = new RegisterDataMapTypesEvent();
  private static Path gameDir;
  private static MinecraftServer server;
  private static JeiRuntime jei;

  private StandInLoader() {}

  /** Loads the mods on the class path (plus the other mod ids named) in gameDir and starts the integrated server. */
  public static MinecraftServer start(Path gameDir, String... otherModIds) throws Exception {
    if (server != null) throw new IllegalStateException("The stand-in host starts once per JVM");
    StandInLoader.gameDir = gameDir;
    Set<String> ids = new LinkedHashSet<>(modIds());
    ids.addAll(List.of(otherModIds));
    ModList.set(ids);
    bootstrap();

    for (ModScan.Found found : ModScan.annotated("Lnet/neoforged/fml/common/Mod;")) {
      ModContainer container = new ModContainer((String) found.values().get("value"), BusBuilder.builder().build());
      MODS.add(container);
      Class.forName(found.className()).getConstructor(IEventBus.class, ModContainer.class).newInstance(container.getEventBus(), container);
    }
    for (ModScan.Found found : ModScan.annotated("Lnet/neoforged/fml/common/EventBusSubscriber;")) {
      Object sides = found.values().get("value");
      if (sides instanceof List<?> list && !list.contains(Dist.CLIENT.name())) continue;
      boolean modBus = EventBusSubscriber.Bus.MOD.name().equals(found.values().get("bus"));
      Class<?> subscriber = Class.forName(found.className());
      if (modBus) MODS.stream().filter(m -> m.getModId().equals(found.values().get("modid"))).forEach(m -> m.getEventBus().register(subscriber));
      else NeoForge.EVENT_BUS.register(subscriber);
    }

    BuiltInRegistries.REGISTRY.forEach((id, registry) -> postToMods(new RegisterEvent(registry.key(), registry)));
    postToMods(DATA_MAPS);
    DataPackRegistryEvent.NewRegistry newRegistries = new DataPackRegistryEvent.NewRegistry();
    postToMods(newRegistries);
    DATA_PACK_REGISTRIES.addAll(newRegistries.declared());
    postToMods(new RegisterPayloadHandlersEvent());

    for (String other : otherModIds) loadForeignConfigs(other);
    loadConfigs(ModConfig.Type.COMMON, gameDir.resolve("config"));

    server = new MinecraftServer(gameDir.resolve(WORLD));
    ServerLifecycleHooks.setCurrentServer(server);
    loadConfigs(ModConfig.Type.SERVER, server.getWorldPath().resolve("serverconfig"));
    DataLoader.load(server);
    server.createLevels();
    NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(server.getCommands().getDispatcher()));
    return server;
  }

  public static MinecraftServer server() { return server; }

  private static void bootstrap() {
    List.of(Blocks.AIR, Fluids.WATER, Items.COMPASS, EntityType.PLAYER, DataComponents.CUSTOM_NAME, Attributes.MAX_HEALTH,
        MobEffects.GLOWING, NeoForgeMod.CREATIVE_FLIGHT, NeoForgeRegistries.ATTACHMENT_TYPES);
  }

  private static void postToMods(Event event) { for (ModContainer mod : MODS) mod.getEventBus().post(event); }

  /** The mod ids in the mods.toml files on the class path. */
  private static List<String> modIds() throws IOException {
    List<String> ids = new ArrayList<>();
    for (Path root : ModScan.modRoots()) {
      try (InputStream in = Files.newInputStream(root.resolve("META-INF/neoforge.mods.toml"))) {
        CommentedConfig toml = TomlFormat.instance().createParser().parse(in);
        List<CommentedConfig> mods = toml.get("mods");
        for (CommentedConfig mod : mods) ids.add(mod.get("modId"));
      }
    }
    return ids;
  }

  // ---- configs ----

  private static void loadConfigs(ModConfig.Type type, Path dir) throws IOException {
    for (ModContainer mod : MODS) {
      for (ModConfig config : mod.getConfigs()) {
        if (config.getType() != type) continue;
        config.setLoaded(new ModConfig.LoadedConfig(read(config, dir.resolve(config.getFileName())), dir.resolve(config.getFileName())));
        mod.getEventBus().post(new ModConfigEvent.Loading(config));
      }
    }
  }

  /** Reads a config file; a missing file, or one with missing or invalid values, is written back with the defaults. */
  private static CommentedConfig read(ModConfig config, Path file) throws IOException {
    boolean exists = Files.exists(file);
    CommentedConfig toml = TomlFormat.newConfig(LinkedHashMap::new);
    if (exists) TomlFormat.instance().createParser().parse(file, toml, ParsingMode.REPLACE, FileNotFoundAction.THROW_ERROR);
    if (config.getSpec().correct(toml) || !exists) {
      Files.createDirectories(file.getParent());
      TomlFormat.instance().createWriter().write(toml, file, WritingMode.REPLACE);
    }
    return toml;
  }

  /** Another mod's own config files in config/ (named &lt;modid&gt;*.toml), read as they are. */
  private static void loadForeignConfigs(String modId) throws IOException {
    Path dir = gameDir.resolve("config");
    if (!Files.isDirectory(dir)) return;
    try (Stream<Path> files = Files.list(dir)) {
      for (Path file : files.filter(f -> f.getFileName().toString().startsWith(modId) && f.toString().endsWith(".toml")).sorted().toList()) {
        ModConfig config = new ModConfig(ModConfig.Type.COMMON, null, modId, file.getFileName().toString());
        config.setLoaded(new ModConfig.LoadedConfig(TomlFormat.instance().createParser().parse(file, FileNotFoundAction.THROW_ERROR), file));
        ModConfigs.add(config);
      }
    }
  }

  /** Re-reads every mod's config files; a file whose values changed fires ModConfigEvent.Reloading on its mod's bus. */
  public static void reloadConfigs() throws IOException {
    for (ModContainer mod : MODS) {
      for (ModConfig config : mod.getConfigs()) {
        ModConfig.LoadedConfig loaded = config.getLoadedConfig();
        if (loaded == null) continue;
        CommentedConfig fresh = read(config, loaded.path());
        if (fresh.valueMap().equals(loaded.config().valueMap())) continue;
        config.setLoaded(new ModConfig.LoadedConfig(fresh, loaded.path()));
        mod.getEventBus().post(new ModConfigEvent.Reloading(config));
      }
    }
  }

  // ---- a joining connection ----

  /** The configuration phase: mods register tasks (the local client has every channel, others none), each runs and must finish. */
  public static void configure(ServerPlayer player, boolean localClient) {
    ServerConfigurationPacketListenerImpl listener = new ServerConfigurationPacketListenerImpl(localClient ? NetworkRegistry.channels() : Set.of());
    RegisterConfigurationTasksEvent event = new RegisterConfigurationTasksEvent(listener);
    postToMods(event);
    for (ConfigurationTask task : event.tasks()) {
      if (task instanceof ICustomConfigurationTask custom) custom.run(NetworkRegistry::deliverToClient);
      if (!listener.isFinished(task.type())) throw new IllegalStateException("Configuration task " + task.type().id() + " never finished");
    }
  }

  /** The registries a client receives: the vanilla ones, and each data pack registry with a network codec, sent through it. */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public static RegistryAccess syncedRegistries(RegistryAccess serverAccess) {
    RegistryAccess client = new RegistryAccess();
    for (var key : List.of(Registries.STRUCTURE, Registries.BIOME, Registries.DAMAGE_TYPE, Registries.ENCHANTMENT)) client.add((Registry) serverAccess.registryOrThrow(key));
    for (DataPackRegistryEvent.Declared<?> declared : DATA_PACK_REGISTRIES) {
      if (declared.networkCodec() == null) continue;
      Registry synced = client.add(new Registry<>(declared.key()));
      serverAccess.registryOrThrow(declared.key()).holders().forEach(h -> {
        JsonElement sent = ((com.mojang.serialization.Codec<Object>) declared.networkCodec()).encodeStart(h.value()).getOrThrow();
        synced.register(h.key().location(), declared.networkCodec().parse(sent).getOrThrow());
      });
    }
    return client;
  }

  /** When the local client has joined a world: JEI (if loaded) reads its plugins. */
  public static void clientLoggedIn() { if (ModList.get().isLoaded("jei")) jei = JeiRuntime.load(); }

  /** The JEI runtime of the last login; null without jei. */
  public static JeiRuntime jei() { return jei; }
}
