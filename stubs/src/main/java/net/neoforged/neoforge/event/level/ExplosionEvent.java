// Stand-in for NeoForge's ExplosionEvent: an explosion whose affected blocks may be pruned.
package net.neoforged.neoforge.event.level;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.neoforged.bus.api.*;

public abstract class ExplosionEvent extends Event {
  private final Level level;
  private final Explosion explosion;

  public ExplosionEvent(Level level, Explosion explosion) {
    this.level = level;
    this.explosion = explosion;
  }

  public Level getLevel() { return level; }
  public Explosion getExplosion() { return explosion; }

  public static class Detonate extends ExplosionEvent {
    private final List<Entity> entities;

    public Detonate(Level level, Explosion explosion, List<Entity> entities) {
      super(level, explosion);
      this.entities = entities;
    }

    public List<BlockPos> getAffectedBlocks() { return getExplosion().getToBlow(); }
    public List<Entity> getAffectedEntities() { return entities; }
  }
}
