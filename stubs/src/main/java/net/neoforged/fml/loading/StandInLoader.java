// Stand-in for FML's loading and the game's start: mods, configs, data, joins, client sync.
package net.neoforged.fml.loading;

import com.electronwill.nightconfig.core.*;
import com.electronwill.nightconfig.core.io.*;
import com.electronwill.nightconfig.toml.*;
import com.google.gson.*;
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;
import mezz.jei.library.*;
import net.minecraft.core.*;
import net.minecraft.core.component.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
import net.minecraft.server.network.*;
import net.minecraft.tags.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.material.*;
import net.neoforged.api.distmarker.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.*;
import net.neoforged.fml.common.*;
import net.neoforged.fml.config.*;
import net.neoforged.fml.event.config.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.common.conditions.*;
import net.neoforged.neoforge.common.loot.*;
import net.neoforged.neoforge.event.*;
import net.neoforged.neoforge.network.configuration.*;
import net.neoforged.neoforge.network.event.*;
import net.neoforged.neoforge.network.registration.*;
import net.neoforged.neoforge.registries.*;
import net.neoforged.neoforge.registries.datamaps.*;
import net.neoforged.neoforge.server.*;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class StandInLoader {
  private record DataFile(String path, JsonElement json) {} // path under data/: "minecraft/tags/block/x.json"
  private static final List<ModContainer> MODS = new ArrayList<>();
  private static final List<DataPackRegistryEvent.Declared<?>> DATA_PACK_REGISTRIES = new ArrayList<>();
  private static final RegisterDataMapTypesEvent DATA_MAPS = new RegisterDataMapTypesEvent();
  private static final List<DataFile> dataFiles = new ArrayList<>();
  private static MinecraftServer server;
  private static JeiRuntime jei;

  public static MinecraftServer start(Path gameDir, String... otherModIds) throws Exception {
    Set<String> ids = new LinkedHashSet<>();
    for (URL url : Collections.list(ClassLoader.getSystemResources("META-INF/neoforge.mods.toml"))) try (InputStream in = url.openStream()) {
      for (Config mod : new TomlParser().parse(in).<List<Config>>get("mods")) ids.add(mod.get("modId"));
    }
    Collections.addAll(ids, otherModIds);
    ModList.set(ids);
    List.of(Blocks.AIR, Fluids.WATER, Items.COMPASS, EntityType.PLAYER, DataComponents.CUSTOM_NAME, Attributes.MAX_HEALTH,
        MobEffects.GLOWING, NeoForgeMod.CREATIVE_FLIGHT, NeoForgeRegistries.ATTACHMENT_TYPES); // bootstraps the registries
    for (ModScan.Found found : ModScan.annotated("Lnet/neoforged/fml/common/Mod;")) {
      Class<?> modClass = Class.forName(found.className());
      ModContainer container = new ModContainer(modClass.getAnnotation(Mod.class).value(), BusBuilder.builder().build());
      MODS.add(container);
      // Only an (IEventBus, ModContainer) constructor is looked up; FML also accepts other
      // parameter sets, such as none or one taking a Dist.
      modClass.getConstructor(IEventBus.class, ModContainer.class).newInstance(container.getEventBus(), container);
    }
    for (ModScan.Found found : ModScan.annotated("Lnet/neoforged/fml/common/EventBusSubscriber;")) {
      Class<?> subscriber = Class.forName(found.className());
      if (List.of(subscriber.getAnnotation(EventBusSubscriber.class).value()).contains(Dist.CLIENT)) NeoForge.EVENT_BUS.register(subscriber);
    }
    BuiltInRegistries.REGISTRY.forEach((id, registry) -> postToMods(new RegisterEvent(registry.key(), registry)));
    postToMods(DATA_MAPS);
    var newRegistries = new DataPackRegistryEvent.NewRegistry();
    postToMods(newRegistries);
    DATA_PACK_REGISTRIES.addAll(newRegistries.declared());
    postToMods(new RegisterPayloadHandlersEvent());

    Path configDir = gameDir.resolve("config");
    if (Files.isDirectory(configDir)) try (Stream<Path> files = Files.list(configDir)) { // other mods' files, as they are
      for (Path file : files.sorted().toList()) for (String other : otherModIds)
        if (file.getFileName().toString().startsWith(other) && file.toString().endsWith(".toml")) {
          ModConfig config = new ModConfig(ModConfig.Type.COMMON, null, other);
          config.setLoaded(new ModConfig.LoadedConfig(new TomlParser().parse(Files.readString(file)), file));
          ModConfigs.add(config);
        }
    }
    loadConfigs(ModConfig.Type.COMMON, configDir);
    server = new MinecraftServer(gameDir.resolve("world"));
    ServerLifecycleHooks.setCurrentServer(server);
    loadConfigs(ModConfig.Type.SERVER, server.getWorldPath().resolve("serverconfig"));
    loadData();
    server.createLevels();
    NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(server.getCommands().getDispatcher()));
    return server;
  }

  private static void postToMods(Event event) { for (ModContainer mod : MODS) mod.getEventBus().post(event); }

  private static void loadConfigs(ModConfig.Type type, Path dir) throws IOException {
    for (ModContainer mod : MODS) for (ModConfig config : mod.getConfigs())
      if (config.getType() == type) load(mod, config, dir.resolve(config.getModId() + "-" + type.name().toLowerCase() + ".toml"));
  }

  public static void reloadConfigs() throws IOException {
    for (ModContainer mod : MODS) for (ModConfig config : mod.getConfigs()) load(mod, config, config.getLoadedConfig().path());
  }

  // A missing file, or missing or invalid values, are written with the defaults.
  private static void load(ModContainer mod, ModConfig config, Path file) throws IOException {
    ModConfig.LoadedConfig old = config.getLoadedConfig();
    CommentedConfig toml = TomlFormat.newConfig(LinkedHashMap::new);
    boolean exists = Files.exists(file);
    if (exists) new TomlParser().parse(Files.readString(file), toml, ParsingMode.REPLACE);
    if (config.getSpec().correct(toml) || !exists) {
      Files.createDirectories(file.getParent());
      new TomlWriter().write(toml, file, WritingMode.REPLACE);
    }
    if (old != null && toml.valueMap().equals(old.config().valueMap())) return;
    config.setLoaded(new ModConfig.LoadedConfig(toml, file));
    mod.getEventBus().post(old == null ? new ModConfigEvent.Loading(config) : new ModConfigEvent.Reloading(config));
  }

  // A file whose "neoforge:conditions" fail is skipped; one that fails to decode goes to server.dataErrors.
  private static void loadData() throws IOException {
    List<Path> roots = new ArrayList<>(ModScan.roots("data"));
    Path packs = server.getWorldPath().resolve("datapacks");
    if (Files.isDirectory(packs)) try (Stream<Path> list = Files.list(packs)) { roots.addAll(list.sorted().toList()); }
    for (Path root : roots) read(root.resolve("data"));
    for (DataPackRegistryEvent.Declared<?> declared : DATA_PACK_REGISTRIES) {
      Registry registry = server.registryAccess().add(new Registry<>(declared.key()));
      latest(dirOf(declared.key())).forEach((id, f) -> declared.codec().parse(f.json).resultOrPartial(m -> error(f.path, m))
          .ifPresent(value -> registry.register(id, value)));
    }
    List<Registry> registries = new ArrayList<>(BuiltInRegistries.REGISTRY.values());
    registries.addAll(server.registryAccess().own().values());
    for (Registry registry : registries) {
      String dir = "tags/" + dirOf(registry.key());
      Map<TagKey, List<Holder>> bound = new LinkedHashMap<>();
      for (DataFile f : dataFiles) {
        ResourceLocation id = idIn(f.path, dir);
        // Entries must be plain ids: unlike vanilla, "#tag" references, {"id", "required"} objects
        // and the "replace" flag are not handled. Every pack's file for a tag is merged. An
        // unknown id is reported, but the rest of the tag still binds, where vanilla drops the
        // whole tag.
        if (id != null) for (JsonElement value : f.json.getAsJsonObject().getAsJsonArray("values")) {
          Holder holder = (Holder) registry.getHolder(ResourceLocation.parse(value.getAsString())).orElse(null);
          List<Holder> tag = bound.computeIfAbsent(TagKey.create(registry.key(), id), k -> new ArrayList<>());
          if (holder == null) error(f.path, "unknown entry " + value); else tag.add(holder);
        }
      }
      registry.bindTags(bound);
    }
    for (DataMapType type : DATA_MAPS.types()) {
      String file = type.id().getNamespace() + "/data_maps/" + dirOf(type.registryKey()) + "/" + type.id().getPath() + ".json";
      Map<ResourceKey, Object> values = new HashMap<>();
      // Keys must be plain ids, and every pack's file is merged, with later keys overwriting
      // earlier ones; NeoForge also takes #tag keys, a "replace" flag and "remove" lists.
      for (DataFile f : dataFiles) if (f.path.equals(file))
        for (Map.Entry<String, JsonElement> e : f.json.getAsJsonObject().getAsJsonObject("values").entrySet())
          type.codec().parse(e.getValue()).resultOrPartial(m -> error(f.path, e.getKey() + ": " + m))
              .ifPresent(value -> values.put(ResourceKey.create(type.registryKey(), ResourceLocation.parse(e.getKey())), value));
      server.registryAccess().registryOrThrow(type.registryKey()).setDataMap(type, values);
    }
    Set<String> lootModifiers = new LinkedHashSet<>();
    // Entries from every pack are joined in order, with duplicates dropped; the file's "replace"
    // flag, which NeoForge honours, is ignored.
    for (DataFile f : dataFiles) if (f.path.equals("neoforge/loot_modifiers/global_loot_modifiers.json"))
      f.json.getAsJsonObject().getAsJsonArray("entries").forEach(e -> lootModifiers.add(e.getAsString()));
    Map<ResourceLocation, DataFile> modifierFiles = latest("loot_modifiers");
    for (String entry : lootModifiers) {
      DataFile f = modifierFiles.get(ResourceLocation.parse(entry));
      if (f != null) IGlobalLootModifier.DIRECT_CODEC.parse(f.json).resultOrPartial(m -> error(f.path, m)).ifPresent(server.lootModifiers::add);
    }
    Map<ResourceLocation, RecipeManager.ShapelessRecipe> recipes = new LinkedHashMap<>();
    latest("recipe").forEach((id, f) -> { // shapeless crafting only
      JsonObject o = f.json.getAsJsonObject();
      if (o.get("type").getAsString().equals("minecraft:crafting_shapeless")) try {
        List<Item> ingredients = new ArrayList<>();
        // Each ingredient must be an {"item": id} object; tag ingredients, which vanilla accepts,
        // fail here and the recipe is skipped with an error.
        for (JsonElement i : o.getAsJsonArray("ingredients")) ingredients.add(item(i.getAsJsonObject().get("item")));
        JsonObject result = o.getAsJsonObject("result");
        int count = result.has("count") ? result.get("count").getAsInt() : 1;
        recipes.put(id, new RecipeManager.ShapelessRecipe(ingredients, new ItemStack(item(result.get("id")), count)));
      } catch (RuntimeException e) { error(f.path, e.getMessage()); }
    });
    server.getRecipeManager().replaceRecipes(recipes);
  }

  private static void read(Path dataDir) throws IOException {
    if (!Files.isDirectory(dataDir)) return;
    try (Stream<Path> walk = Files.walk(dataDir)) {
      for (Path p : walk.filter(f -> f.toString().endsWith(".json")).sorted().toList()) {
        String path = dataDir.relativize(p).toString();
        try {
          JsonElement json = JsonParser.parseString(Files.readString(p));
          // Conditions are tested against an empty context, so tag-based conditions see no tags,
          // where NeoForge passes the loaded ones.
          if (!(json instanceof JsonObject o) || !o.has("neoforge:conditions") || ICondition.LIST_CODEC.parse(o.get("neoforge:conditions"))
              .resultOrPartial(m -> error(path, m)).filter(cs -> cs.stream().allMatch(c -> c.test(ICondition.IContext.EMPTY))).isPresent())
            dataFiles.add(new DataFile(path, json));
        } catch (RuntimeException e) { error(path, e.getMessage()); }
      }
    }
  }

  private static void error(String path, String message) { server.dataErrors.add("data/" + path + ": " + message); }

  // The last file at <namespace>/<dir>/<name>.json for each id namespace:name.
  private static Map<ResourceLocation, DataFile> latest(String dir) {
    Map<ResourceLocation, DataFile> out = new TreeMap<>(Comparator.comparing(ResourceLocation::toString));
    for (DataFile f : dataFiles) {
      ResourceLocation id = idIn(f.path, dir);
      if (id != null) out.put(id, f);
    }
    return out;
  }

  private static ResourceLocation idIn(String path, String dir) {
    int slash = path.indexOf('/');
    String rest = path.substring(slash + 1);
    if (!rest.startsWith(dir + "/")) return null;
    return ResourceLocation.fromNamespaceAndPath(path.substring(0, slash), rest.substring(dir.length() + 1, rest.length() - 5));
  }

  private static String dirOf(ResourceKey<?> registryKey) {
    ResourceLocation id = registryKey.location();
    return id.getNamespace().equals("minecraft") ? id.getPath() : id.toString().replace(':', '/');
  }

  private static Item item(JsonElement id) {
    return Objects.requireNonNull(BuiltInRegistries.ITEM.get(ResourceLocation.parse(id.getAsString())), "Unknown item " + id);
  }

  // Configuration tasks must each finish; only the local client has the mods' channels.
  public static void configure(ServerPlayer player, boolean localClient) {
    var listener = new ServerConfigurationPacketListenerImpl(localClient ? NetworkRegistry.channels() : Set.of());
    var event = new RegisterConfigurationTasksEvent(listener);
    postToMods(event);
    for (ConfigurationTask task : event.tasks()) {
      if (task instanceof ICustomConfigurationTask custom) custom.run(NetworkRegistry::deliverToClient);
      if (!listener.isFinished(task.type())) throw new IllegalStateException("Configuration task " + task.type().id() + " never finished");
    }
  }

  public static RegistryAccess syncedRegistries(RegistryAccess serverAccess) {
    RegistryAccess client = new RegistryAccess();
    // Only these four vanilla registries reach the client; vanilla also syncs others such as chat
    // and dimension types, and does not sync structures.
    for (var key : List.of(Registries.STRUCTURE, Registries.BIOME, Registries.DAMAGE_TYPE, Registries.ENCHANTMENT))
      client.add(serverAccess.registryOrThrow(key));
    for (DataPackRegistryEvent.Declared declared : DATA_PACK_REGISTRIES) if (declared.networkCodec() != null) {
      Registry synced = client.add(new Registry<>(declared.key()));
      for (Holder.Reference h : (List<Holder.Reference>) serverAccess.registryOrThrow(declared.key()).holders().toList())
        synced.register(h.key().location(),
            declared.networkCodec().parse((JsonElement) declared.networkCodec().encodeStart(h.value()).getOrThrow()).getOrThrow());
    }
    return client;
  }

  public static void clientLoggedIn() { if (ModList.get().isLoaded("jei")) jei = JeiRuntime.load(); }
  public static JeiRuntime jei() { return jei; }
}
