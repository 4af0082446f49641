// Stand-in for Minecraft's MinecraftServer: the integrated server, its levels, data and commands.
package net.minecraft.server;

import java.nio.file.*;
import java.util.*;
import net.minecraft.client.*;
import net.minecraft.commands.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.server.players.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.biome.*;
import net.minecraft.world.level.levelgen.structure.*;
import net.minecraft.world.level.storage.*;
import net.minecraft.world.scores.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.common.loot.*;
import net.neoforged.neoforge.event.tick.*;

/**
 * This is a concrete class built from a world folder, unlike Minecraft's abstract server, and its
 * levels exist only after createLevels.
 */
public class MinecraftServer {
  private final Path worldDir;
  private final RegistryAccess registryAccess = new RegistryAccess();
  private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
  private final PlayerList playerList = new PlayerList(this);
  private final Commands commands = new Commands();
  private final GameRules gameRules = new GameRules();
  private final WorldData worldData = new WorldData();
  private final Scoreboard scoreboard = new Scoreboard();
  private final RecipeManager recipeManager = new RecipeManager();
  public final List<IGlobalLootModifier> lootModifiers = new ArrayList<>();
  public final List<Component> consoleMessages = new ArrayList<>();
  public final List<String> dataErrors = new ArrayList<>();

  public MinecraftServer(Path worldDir) {
    this.worldDir = worldDir;
    BuiltinStructures.bootstrap(registryAccess.add(new Registry<>(Registries.STRUCTURE)));
    Biomes.bootstrap(registryAccess.add(new Registry<>(Registries.BIOME)));
    DamageTypes.bootstrap(registryAccess.add(new Registry<>(Registries.DAMAGE_TYPE)));
    Enchantments.bootstrap(registryAccess.add(new Registry<>(Registries.ENCHANTMENT)));
  }

  // Called once the data has loaded.
  public void createLevels() { for (var key : List.of(Level.OVERWORLD, Level.NETHER, Level.END)) levels.put(key, new ServerLevel(this, key)); }
  public Path getWorldPath() { return worldDir; }
  public RegistryAccess registryAccess() { return registryAccess; }
  public ServerLevel overworld() { return levels.get(Level.OVERWORLD); }
  public ServerLevel getLevel(ResourceKey<Level> key) { return levels.get(key); }
  public PlayerList getPlayerList() { return playerList; }
  public Commands getCommands() { return commands; }
  public GameRules getGameRules() { return gameRules; }
  public WorldData getWorldData() { return worldData; }
  public Scoreboard getScoreboard() { return scoreboard; }
  public RecipeManager getRecipeManager() { return recipeManager; }
  public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(this, null, 4); }
  /**
   * Messages are kept in consoleMessages rather than logged as Minecraft does.
   */
  public void sendSystemMessage(Component message) { consoleMessages.add(message); }

  /**
   * Each step also ticks the client on the calling thread, whereas Minecraft's integrated server
   * runs on its own thread.
   */
  public void tick(int n) {
    for (int i = 0; i < n; i++) {
      NeoForge.EVENT_BUS.post(new ServerTickEvent.Pre(this));
      for (ServerLevel level : List.copyOf(levels.values())) level.tick();
      NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this));
      Minecraft.getInstance().tick();
    }
  }
}
