// Stand-in for Minecraft's Level: blocks in a map (default air), block entities, entities by id, time, biome, bounds,
// and the sounds and particles it was asked to play (kept in lists so they can be read).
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

public abstract class Level {
  public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, net.minecraft.resources.ResourceLocation.withDefaultNamespace("overworld"));
  public static final ResourceKey<Level> NETHER = ResourceKey.create(Registries.DIMENSION, net.minecraft.resources.ResourceLocation.withDefaultNamespace("the_nether"));
  public static final ResourceKey<Level> END = ResourceKey.create(Registries.DIMENSION, net.minecraft.resources.ResourceLocation.withDefaultNamespace("the_end"));
  public static final Codec<ResourceKey<Level>> RESOURCE_KEY_CODEC = ResourceKey.codec(Registries.DIMENSION);

  public record Sound(SoundEvent sound, SoundSource source, Vec3 at, float volume, float pitch) {}

  public record Particle(ParticleOptions type, Vec3 at, int count) {}

  public final boolean isClientSide;
  private final ResourceKey<Level> dimension;
  private final RegistryAccess registryAccess;
  private final Map<BlockPos, BlockState> blocks = new HashMap<>();
  private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
  protected final Map<Integer, Entity> entities = new LinkedHashMap<>();
  private final WorldBorder border = new WorldBorder();
  protected long gameTime;
  protected long dayTime;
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

  public boolean isClientSide() { return isClientSide; }

  public ResourceKey<Level> dimension() { return dimension; }

  public RegistryAccess registryAccess() { return registryAccess; }

  public abstract GameRules getGameRules();

  public abstract Scoreboard getScoreboard();

  public abstract List<? extends Player> players();

  public DamageSources damageSources() { return new DamageSources(registryAccess); }

  // ---- blocks ----

  public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }

  public boolean setBlock(BlockPos pos, BlockState state, int flags) {
    if (!isInWorldBounds(pos)) return false;
    BlockPos key = pos.immutable();
    if (state.isAir()) blocks.remove(key);
    else blocks.put(key, state);
    BlockEntity be = state.getBlock().newBlockEntity(key, state);
    if (be != null) blockEntities.put(key, be);
    else blockEntities.remove(key);
    return true;
  }

  public boolean setBlockAndUpdate(BlockPos pos, BlockState state) { return setBlock(pos, state, 3); }

  public boolean removeBlock(BlockPos pos, boolean isMoving) { return setBlock(pos, Blocks.AIR.defaultBlockState(), 3); }

  public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

  public FluidState getFluidState(BlockPos pos) { return getBlockState(pos).getFluidState(); }

  public boolean hasSkyLight() { return dimension == OVERWORLD; }

  /** Sky light is 15 where nothing at or above blocks motion (in a dimension with a sky), else 0; no block light. */
  public int getBrightness(LightLayer layer, BlockPos pos) {
    if (layer != LightLayer.SKY || !hasSkyLight()) return 0;
    for (Map.Entry<BlockPos, BlockState> e : blocks.entrySet()) {
      BlockPos p = e.getKey();
      if (p.getX() == pos.getX() && p.getZ() == pos.getZ() && p.getY() >= pos.getY() && e.getValue().blocksMotion()) return 0;
    }
    return 15;
  }

  public int getMinBuildHeight() { return dimension == OVERWORLD ? -64 : 0; }

  public int getMaxBuildHeight() { return dimension == OVERWORLD ? 320 : 256; }

  public boolean isInWorldBounds(BlockPos pos) {
    return pos.getY() >= getMinBuildHeight() && pos.getY() < getMaxBuildHeight()
        && Math.abs(pos.getX()) < 30_000_000 && Math.abs(pos.getZ()) < 30_000_000;
  }

  public WorldBorder getWorldBorder() { return border; }

  /** Every chunk counts as loaded; chunk loading is not modelled. */
  public boolean isLoaded(BlockPos pos) { return true; }

  // ---- time, biome ----

  public long getGameTime() { return gameTime; }

  public long getDayTime() { return dayTime; }

  public void setDayTime(long time) { dayTime = time; }

  public Holder<Biome> getBiome(BlockPos pos) { return biome; }

  public void setBiome(ResourceKey<Biome> key) { biome = registryAccess.registryOrThrow(Registries.BIOME).getHolderOrThrow(key); }

  public DifficultyInstance getCurrentDifficultyAt(BlockPos pos) { return new DifficultyInstance(2.0F); }

  // ---- sounds and particles ----

  public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
    sounds.add(new Sound(sound, source, new Vec3(x, y, z), volume, pitch));
  }

  // ---- entities ----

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

  public List<Entity> getAllEntities() { return List.copyOf(entities.values()); }

  public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
    List<T> out = new ArrayList<>();
    for (Entity e : entities.values()) if (type.isInstance(e) && e.getBoundingBox().intersects(box)) out.add(type.cast(e));
    return out;
  }

  protected void tickEntities() { for (Entity e : List.copyOf(entities.values())) if (!e.isRemoved()) e.tick(); }
}
