// Stand-in for NeoForge's MobSpawnEvent: a mob about to spawn at its position.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.neoforged.neoforge.event.entity.*;

public abstract class MobSpawnEvent extends EntityEvent {
  private final ServerLevelAccessor level;
  public MobSpawnEvent(Mob mob, ServerLevelAccessor level) { super(mob); this.level = level; }
  public ServerLevelAccessor getLevel() { return level; }
  public double getX() { return getEntity().getX(); }
  public double getY() { return getEntity().getY(); }
  public double getZ() { return getEntity().getZ(); }

  public static class PositionCheck extends MobSpawnEvent {
    /**
     * Lacks NeoForge's SUCCEED, which forces the check to pass; listeners here can only force
     * failure.
     */
    public enum Result { DEFAULT, FAIL }
    private final MobSpawnType spawnType;
    private Result result = Result.DEFAULT;
    public PositionCheck(Mob mob, ServerLevelAccessor level, MobSpawnType spawnType) {
      super(mob, level);
      this.spawnType = spawnType;
    }

    public MobSpawnType getSpawnType() { return spawnType; }
    public void setResult(Result result) { this.result = result; }
    public Result getResult() { return result; }
  }
}
