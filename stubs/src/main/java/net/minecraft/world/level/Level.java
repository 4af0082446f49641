// Stand-in for Minecraft's Level: blocks, entities, time, biome, sounds and particles.
package net.minecraft.world.level;

import com.mojang.serialization.*;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.particles.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.sounds.*;
import net.minecraft.util.*;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.biome.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.border.*;
import net.minecraft.world.level.material.*;
import net.minecraft.world.phys.*;
import net.minecraft.world.scores.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.entity.*;

/**
 * Plain maps of blocks and entities with no chunks, light engine or block updates, unlike
 * Minecraft's Level.
 */
public abstract class Level {
  public static final ResourceKey<Level> OVERWORLD = key("overworld"), NETHER = key("the_nether"), END = key("the_end");
  public static final Codec<ResourceKey<Level>> RESOURCE_KEY_CODEC = ResourceKey.codec(Registries.DIMENSION);
  public record Sound(SoundEvent sound, Vec3 at) {}
  public record Particle(ParticleOptions type, Vec3 at, int count) {}
  public final boolean isClientSide;
  private final ResourceKey<Level> dimension;
  private final RegistryAccess registryAccess;
  private final Map<BlockPos, BlockState> blocks = new HashMap<>();
  private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
  protected final Map<Integer, Entity> entities = new LinkedHashMap<>();
  private final WorldBorder border = new WorldBorder();
  protected long gameTime, dayTime;
  private Holder<Biome> biome;
  public final RandomSource random = RandomSource.create();
  public final List<Sound> sounds = new ArrayList<>();
  public final List<Particle> particles = new ArrayList<>();

  protected Level(ResourceKey<Level> dimension, boolean clientSide, RegistryAccess registryAccess) {
    this.dimension = dimension;
    this.isClientSide = clientSide;
    this.registryAccess = registryAccess;
    setBiome(dimension == NETHER ? Biomes.NETHER_WASTES : dimension == END ? Biomes.THE_END : Biomes.PLAINS);
  }

  private static ResourceKey<Level> key(String name) {
    return ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace(name));
  }

  public boolean isClientSide() { return isClientSide; }
  public ResourceKey<Level> dimension() { return dimension; }
  public RegistryAccess registryAccess() { return registryAccess; }
  public abstract GameRules getGameRules();
  public abstract Scoreboard getScoreboard();
  public abstract List<? extends Player> players();
  public DamageSources damageSources() { return new DamageSources(registryAccess); }
  public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }

  public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
    if (!isInWorldBounds(pos)) return false;
    BlockPos key = pos.immutable();
    blocks.put(key, state);
    // Puts a fresh block entity or null and sends no neighbour updates, unlike Minecraft.
    blockEntities.put(key, state.getBlock().newBlockEntity(key, state));
    return true;
  }

  public boolean removeBlock(BlockPos pos, boolean isMoving) { return setBlockAndUpdate(pos, Blocks.AIR.defaultBlockState()); }
  public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }
  public FluidState getFluidState(BlockPos pos) { return getBlockState(pos).getFluidState(); }

  /** Sky light, in the overworld only: 15 unless a block at or above pos blocks motion. */
  public int getBrightness(LightLayer layer, BlockPos pos) {
    // Any solid block at or above pos in the column gives 0, where Minecraft spreads and dims
    // light.
    return dimension == OVERWORLD && blocks.entrySet().stream().noneMatch(e -> e.getKey().getX() == pos.getX()
        && e.getKey().getZ() == pos.getZ() && e.getKey().getY() >= pos.getY() && e.getValue().blocksMotion()) ? 15 : 0;
  }

  public int getMaxBuildHeight() { return dimension == OVERWORLD ? 320 : 256; }

  public boolean isInWorldBounds(BlockPos pos) {
    return pos.getY() >= (dimension == OVERWORLD ? -64 : 0) && pos.getY() < getMaxBuildHeight()
        && Math.abs(pos.getX()) < 30_000_000 && Math.abs(pos.getZ()) < 30_000_000;
  }

  public WorldBorder getWorldBorder() { return border; }
  /**
   * Every position counts as loaded, unlike Minecraft's chunk check.
   */
  public boolean isLoaded(BlockPos pos) { return true; }
  public long getGameTime() { return gameTime; }
  public long getDayTime() { return dayTime; }
  public void setDayTime(long time) { dayTime = time; }
  /**
   * One biome for the whole level, unlike Minecraft's per-position biomes.
   */
  public Holder<Biome> getBiome(BlockPos pos) { return biome; }
  public void setBiome(ResourceKey<Biome> key) { biome = registryAccess.registryOrThrow(Registries.BIOME).getHolderOrThrow(key); }
  /**
   * Fixed here, where Minecraft derives it from difficulty, time and inhabited time.
   */
  public DifficultyInstance getCurrentDifficultyAt(BlockPos pos) { return new DifficultyInstance(2.0F); }

  /**
   * Only records the sound, where Minecraft plays it to nearby players.
   */
  public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
    sounds.add(new Sound(sound, new Vec3(x, y, z)));
  }

  /** Adds a new entity after EntityJoinLevelEvent; false when a listener cancelled the join. */
  public boolean addFreshEntity(Entity entity) { return addEntity(entity, false); }

  protected boolean addEntity(Entity entity, boolean loadedFromDisk) {
    if (NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this, loadedFromDisk)).isCanceled()) return false;
    entity.setLevel(this);
    entities.put(entity.getId(), entity);
    return true;
  }

  public void removeEntity(Entity entity) { entities.remove(entity.getId(), entity); }
  public Entity getEntity(int id) { return entities.get(id); }

  public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
    return entities.values().stream().filter(e -> type.isInstance(e) && e.getBoundingBox().intersects(box))
        .map(type::cast).toList();
  }

  protected void tickEntities() { for (Entity e : List.copyOf(entities.values())) if (!e.isRemoved()) e.tick(); }
}
