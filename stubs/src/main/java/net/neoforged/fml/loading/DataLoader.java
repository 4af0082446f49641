// Stand-in for the game's data pack loading: data/ on the class path (vanilla stand-in data and the mods' resources),
// then each world data pack. A file whose "neoforge:conditions" fail is skipped; one that fails to decode is reported
// in the server's dataErrors and skipped. Loads data pack registries, tags, data maps, global loot modifiers and
// shapeless recipes.
package net.neoforged.fml.loading;

import com.google.gson.*;
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.tags.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.*;
import net.neoforged.neoforge.common.conditions.*;
import net.neoforged.neoforge.common.loot.*;
import net.neoforged.neoforge.registries.*;
import net.neoforged.neoforge.registries.datamaps.*;

final class DataLoader {
  /** One data file of one source: its path under data/ (e.g. "minecraft/tags/block/x.json") and its JSON. */
  private record DataFile(String path, JsonElement json) {}

  private final MinecraftServer server;
  private final List<List<DataFile>> sources = new ArrayList<>();

  private DataLoader(MinecraftServer server) { this.server = server; }

  static void load(MinecraftServer server) throws IOException {
    DataLoader loader = new DataLoader(server);
    List<Path> roots = new ArrayList<>(ModScan.roots("data"));
    Path packs = server.getWorldPath().resolve("datapacks");
    if (Files.isDirectory(packs)) try (Stream<Path> list = Files.list(packs)) {
      list.sorted().forEach(roots::add);
    }
    for (Path root : roots) loader.sources.add(loader.read(root.resolve("data")));
    loader.loadRegistries();
    loader.loadTags();
    loader.loadDataMaps();
    loader.loadLootModifiers();
    loader.loadRecipes();
  }

  private List<DataFile> read(Path dataDir) throws IOException {
    List<DataFile> files = new ArrayList<>();
    if (!Files.isDirectory(dataDir)) return files;
    try (Stream<Path> walk = Files.walk(dataDir)) {
      for (Path p : (Iterable<Path>) walk.filter(f -> f.toString().endsWith(".json")).sorted()::iterator) {
        String path = dataDir.relativize(p).toString().replace('\\', '/');
        try (Reader r = Files.newBufferedReader(p)) {
          JsonElement json = JsonParser.parseReader(r);
          if (conditionsHold(path, json)) files.add(new DataFile(path, json));
        } catch (RuntimeException e) {
          error(path, e.getMessage());
        }
      }
    }
    return files;
  }

  private boolean conditionsHold(String path, JsonElement json) {
    if (!(json instanceof JsonObject o) || !o.has("neoforge:conditions")) return true;
    Optional<List<ICondition>> conditions = ICondition.LIST_CODEC.parse(o.get("neoforge:conditions")).resultOrPartial(m -> error(path, m));
    return conditions.isPresent() && conditions.get().stream().allMatch(c -> c.test(ICondition.IContext.EMPTY));
  }

  private void error(String path, String message) {
    server.dataErrors.add("data/" + path + ": " + message);
  }

  /** The last source's version of each file whose path matches dir/&lt;name&gt;.json under any namespace, by id ns:name. */
  private Map<ResourceLocation, DataFile> latest(String dir) {
    Map<ResourceLocation, DataFile> out = new TreeMap<>(Comparator.comparing(ResourceLocation::toString));
    for (List<DataFile> source : sources) for (DataFile f : source) {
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

  /** The folder of a registry's files: its path for vanilla registries, namespace/path for the others. */
  private static String dirOf(ResourceKey<?> registryKey) {
    ResourceLocation id = registryKey.location();
    return id.getNamespace().equals("minecraft") ? id.getPath() : id.getNamespace() + "/" + id.getPath();
  }

  private List<Registry<?>> allRegistries() {
    List<Registry<?>> all = new ArrayList<>(BuiltInRegistries.REGISTRY.values());
    all.addAll(server.registryAccess().own().values());
    return all;
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  private void loadRegistries() {
    for (DataPackRegistryEvent.Declared<?> declared : StandInLoader.DATA_PACK_REGISTRIES) {
      Registry registry = server.registryAccess().add(new Registry<>(declared.key()));
      latest(dirOf(declared.key())).forEach((id, f) -> declared.codec().parse(f.json).resultOrPartial(m -> error(f.path, m))
          .ifPresent(value -> registry.register(id, value)));
    }
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  private void loadTags() {
    for (Registry registry : allRegistries()) {
      String dir = "tags/" + dirOf(registry.key());
      Map<ResourceLocation, List<JsonElement>> defined = new LinkedHashMap<>();
      for (List<DataFile> source : sources) for (DataFile f : source) {
        ResourceLocation id = idIn(f.path, dir);
        if (id == null) continue;
        JsonObject o = f.json.getAsJsonObject();
        if (o.has("replace") && o.get("replace").getAsBoolean()) defined.remove(id);
        o.getAsJsonArray("values").forEach(v -> defined.computeIfAbsent(id, k -> new ArrayList<>()).add(v));
      }
      Map<TagKey, List<Holder>> bound = new LinkedHashMap<>();
      for (ResourceLocation id : defined.keySet()) {
        List<Holder> holders = new ArrayList<>();
        if (resolve(registry, id, defined, holders, new HashSet<>(), dir)) bound.put(TagKey.create(registry.key(), id), holders);
      }
      registry.bindTags(bound);
    }
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  private boolean resolve(Registry registry, ResourceLocation tag, Map<ResourceLocation, List<JsonElement>> defined, List<Holder> out, Set<ResourceLocation> seen, String dir) {
    if (!seen.add(tag)) return true;
    for (JsonElement entry : defined.getOrDefault(tag, List.of())) {
      boolean required = !(entry instanceof JsonObject o && o.has("required")) || entry.getAsJsonObject().get("required").getAsBoolean();
      String value = entry instanceof JsonObject o ? o.get("id").getAsString() : entry.getAsString();
      boolean ok;
      if (value.startsWith("#")) {
        ResourceLocation inner = ResourceLocation.parse(value.substring(1));
        ok = defined.containsKey(inner) && resolve(registry, inner, defined, out, seen, dir);
      } else {
        Optional<Holder.Reference> holder = registry.getHolder(ResourceLocation.parse(value));
        holder.filter(h -> !out.contains(h)).ifPresent(out::add);
        ok = holder.isPresent();
      }
      if (!ok && required) {
        error(dir + "/" + tag, "unknown entry " + value);
        return false;
      }
    }
    return true;
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  private void loadDataMaps() {
    for (DataMapType<?, ?> type : StandInLoader.DATA_MAPS.types()) {
      Registry registry = allRegistries().stream().filter(r -> r.key() == type.registryKey()).findFirst().orElseThrow();
      String file = type.id().getNamespace() + "/data_maps/" + dirOf(type.registryKey()) + "/" + type.id().getPath() + ".json";
      Map<ResourceKey, Object> values = new HashMap<>();
      for (List<DataFile> source : sources) for (DataFile f : source) {
        if (!f.path.equals(file)) continue;
        for (Map.Entry<String, JsonElement> e : f.json.getAsJsonObject().getAsJsonObject("values").entrySet()) {
          type.codec().parse(e.getValue()).resultOrPartial(m -> error(f.path, e.getKey() + ": " + m)).ifPresent(value -> {
            if (e.getKey().startsWith("#")) {
              registry.getTag(TagKey.create(registry.key(), ResourceLocation.parse(e.getKey().substring(1))))
                  .ifPresent(tag -> ((Iterable<Holder>) tag).forEach(h -> values.put((ResourceKey) h.unwrapKey().orElseThrow(), value)));
            } else {
              values.put(ResourceKey.create(registry.key(), ResourceLocation.parse(e.getKey())), value);
            }
          });
        }
      }
      registry.setDataMap(type, values);
    }
  }

  private void loadLootModifiers() {
    List<String> entries = new ArrayList<>();
    for (List<DataFile> source : sources) for (DataFile f : source) {
      if (!f.path.equals("neoforge/loot_modifiers/global_loot_modifiers.json")) continue;
      JsonObject o = f.json.getAsJsonObject();
      if (o.has("replace") && o.get("replace").getAsBoolean()) entries.clear();
      for (JsonElement e : o.getAsJsonArray("entries")) if (!entries.contains(e.getAsString())) entries.add(e.getAsString());
    }
    Map<ResourceLocation, DataFile> files = latest("loot_modifiers");
    for (String entry : entries) {
      DataFile f = files.get(ResourceLocation.parse(entry));
      if (f != null) IGlobalLootModifier.DIRECT_CODEC.parse(f.json).resultOrPartial(m -> error(f.path, m)).ifPresent(server.lootModifiers::add);
    }
  }

  private void loadRecipes() {
    Map<ResourceLocation, RecipeManager.ShapelessRecipe> recipes = new LinkedHashMap<>();
    latest("recipe").forEach((id, f) -> {
      JsonObject o = f.json.getAsJsonObject();
      if (!o.get("type").getAsString().equals("minecraft:crafting_shapeless")) return;
      try {
        List<Item> ingredients = new ArrayList<>();
        for (JsonElement i : o.getAsJsonArray("ingredients")) ingredients.add(item(i.getAsJsonObject().get("item").getAsString()));
        JsonObject result = o.getAsJsonObject("result");
        recipes.put(id, new RecipeManager.ShapelessRecipe(ingredients, new ItemStack(item(result.get("id").getAsString()),
            result.has("count") ? result.get("count").getAsInt() : 1)));
      } catch (RuntimeException e) {
        error(f.path, e.getMessage());
      }
    });
    server.getRecipeManager().replaceRecipes(recipes);
  }

  private static Item item(String id) {
    Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(id));
    if (item == null) throw new IllegalArgumentException("Unknown item: " + id);
    return item;
  }
}
