package com.vellalix.explorerstools;

import static net.minecraft.world.InteractionHand.MAIN_HAND;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.neoforged.fml.loading.StandInLoader;

/** Boots the stand-in host as the start does (once: each test class has a JVM of its own); steps tests share. */
public final class Host {
  public static final String COMMON = "config/explorerstools-common.toml", SERVER = "world/serverconfig/explorerstools-server.toml";
  /** Files written into the game folder before start, by path relative to it (e.g. a world datapack's file). */
  public static final Map<String, String> FILES = new HashMap<>();
  public static MinecraftServer server;
  public static ServerLevel level;
  public static ServerPlayer player;
  /** Starts in a fresh game folder with these config files (null for none); level is then the overworld. */
  public static void boot(String common, String serverToml, String... otherMods) {
    try {
      Path dir = Files.createTempDirectory("explorerstools");
      FILES.put(COMMON, common);
      FILES.put(SERVER, serverToml);
      for (var file : FILES.entrySet()) write(dir.resolve(file.getKey()), file.getValue());
      server = StandInLoader.start(dir, otherMods);
      level = server.overworld();
    } catch (Exception e) { throw new IllegalStateException(e); }
  }
  static void write(Path file, String text) throws IOException {
    if (text == null) return;
    Files.createDirectories(file.getParent());
    Files.writeString(file, text);
  }
  public static void reload(String file, String toml) {
    try {
      write(server.getWorldPath().resolveSibling(file), toml);
      StandInLoader.reloadConfigs();
    } catch (IOException e) { throw new UncheckedIOException(e); }
  }
  public static ServerPlayer join(String name) { return server.getPlayerList().join(name); }
  /** Runs a command line as the player, or as the console for null. */
  public static int command(ServerPlayer player, String line) {
    return server.getCommands().performPrefixedCommand(player == null ? server.createCommandSourceStack() : player.createCommandSourceStack(), line);
  }
  public static String last(List<Component> lines) { return lines.isEmpty() ? "" : lines.getLast().getString(); }
  public static String lastNotice(Player player) { return last(player.actionBar); }
  public static InteractionResult use(ServerPlayer player) { return player.useItem(MAIN_HAND); }
  public static InteractionResult useOn(ServerPlayer player, BlockPos pos) { return player.useItemOn(pos, MAIN_HAND); }
  public static ItemStack hold(Player player, ItemStack stack) { player.setItemInHand(MAIN_HAND, stack); return stack; }
  public static ItemStack hold(Player player, Item item) { return hold(player, new ItemStack(item)); }
  public static void set(Level level, BlockPos pos, Block block) { level.setBlockAndUpdate(pos, block.defaultBlockState()); }
  public static void place(ServerLevel level, String structure, BlockPos at, BoundingBox... pieces) {
    level.placeStructure(ResourceKey.create(Registries.STRUCTURE, ResourceLocation.withDefaultNamespace(structure)), at, pieces);
  }
  /** The items a new mob of the type drops when killed, taken out of the level. */
  public static List<ItemStack> kill(EntityType<? extends Mob> type) {
    Mob mob = type.create(level);
    level.addFreshEntity(mob);
    mob.hurt(level.damageSources().generic(), 1000);
    var drops = level.getEntitiesOfClass(ItemEntity.class, mob.getBoundingBox().inflate(1));
    drops.forEach(Entity::discard);
    return drops.stream().map(ItemEntity::getItem).toList();
  }
}
