// Stand-in for Minecraft's ServerLevel: a dimension on the server, its structures and sleepers.
package net.minecraft.server.level;

import com.google.gson.*;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.particles.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.server.players.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.levelgen.structure.*;
import net.minecraft.world.phys.*;
import net.minecraft.world.scores.*;
import net.neoforged.neoforge.common.*;
import net.neoforged.neoforge.event.entity.living.*;
import net.neoforged.neoforge.event.level.*;

/**
 * Keeps a level's players, structures and sleep count in memory. sendParticles only records the
 * particle, ignoring spread and speed, and returns the requested count, where the game returns how
 * many players it reached. tick skips to the next multiple of 24000 as soon as enough players are
 * in bed, without the game's deep-sleep wait or its daylight-cycle rule check.
 */
public class ServerLevel extends Level implements ServerLevelAccessor {
  private final MinecraftServer server;
  private final ServerChunkCache chunkSource = new ServerChunkCache();
  private final StructureManager structureManager = new StructureManager();
  private final SleepStatus sleepStatus = new SleepStatus();

  public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
    super(dimension, false, server.registryAccess());
    this.server = server;
  }

  public MinecraftServer getServer() { return server; }
  @Override public ServerLevel getLevel() { return this; }
  @Override public GameRules getGameRules() { return server.getGameRules(); }
  @Override public Scoreboard getScoreboard() { return server.getScoreboard(); }
  public ServerChunkCache getChunkSource() { return chunkSource; }
  public StructureManager structureManager() { return structureManager; }
  public void updateSleepingPlayerList() { sleepStatus.update(players()); }

  @Override public List<ServerPlayer> players() {
    List<ServerPlayer> out = new ArrayList<>();
    for (Entity e : entities.values()) if (e instanceof ServerPlayer p) out.add(p);
    return out;
  }

  public int sendParticles(ParticleOptions type, double x, double y, double z, int count, double dx, double dy, double dz,
      double speed) {
    particles.add(new Particle(type, new Vec3(x, y, z), count));
    return count;
  }

  // Without pieces the structure takes one 33-block cube around at.
  public StructureStart placeStructure(ResourceKey<Structure> structure, BlockPos at, BoundingBox... pieces) {
    var boxes = pieces.length > 0 ? List.of(pieces) : List.of(BoundingBox.fromCorners(at.offset(-16, -16, -16), at.offset(16, 16, 16)));
    var start = new StructureStart(registryAccess().registryOrThrow(Registries.STRUCTURE).getHolderOrThrow(structure), at, boxes);
    structureManager.addStart(start);
    return start;
  }

  public <T extends Mob> T trySpawnNaturally(EntityType<T> type, BlockPos pos) {
    T mob = type.create(this);
    mob.setPos(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
    var check = NeoForge.EVENT_BUS.post(new MobSpawnEvent.PositionCheck(mob, this, MobSpawnType.NATURAL));
    return check.getResult() != MobSpawnEvent.PositionCheck.Result.FAIL && addFreshEntity(mob) ? mob : null;
  }

  // Joins with loadedFromDisk set.
  public Entity loadEntity(JsonObject saved) {
    Entity entity = BuiltInRegistries.ENTITY_TYPE.get(ResourceLocation.parse(saved.get("id").getAsString())).create(this);
    entity.load(saved);
    return addEntity(entity, true) ? entity : null;
  }

  public Explosion explode(Entity source, double x, double y, double z, float radius) {
    Explosion explosion = new Explosion(this, source, x, y, z, radius);
    explosion.explode();
    NeoForge.EVENT_BUS.post(new ExplosionEvent.Detonate(this, explosion, new ArrayList<>()));
    explosion.finalizeExplosion();
    return explosion;
  }

  public void tick() {
    gameTime++;
    dayTime++;
    tickEntities();
    if (sleepStatus.areEnoughSleeping(getGameRules().getInt(GameRules.RULE_PLAYERS_SLEEPING_PERCENTAGE))) {
      dayTime = (dayTime / 24000L + 1L) * 24000L;
      for (ServerPlayer p : players()) if (p.isSleeping()) p.stopSleepInBed(false, false);
      updateSleepingPlayerList();
    }
  }
}
