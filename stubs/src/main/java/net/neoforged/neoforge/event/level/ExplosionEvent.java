// Stand-in for NeoForge's ExplosionEvent: an explosion whose blocks may be pruned.
package net.neoforged.neoforge.event.level;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.neoforged.bus.api.*;

public abstract class ExplosionEvent extends Event {
  public static class Detonate extends ExplosionEvent {
    private final Level level;
    private final Explosion explosion;
    /**
     * Drops entities, which NeoForge exposes through getAffectedEntities.
     */
    public Detonate(Level level, Explosion explosion, List<Entity> entities) {
      this.level = level;
      this.explosion = explosion;
    }

    public Level getLevel() { return level; }
    public List<BlockPos> getAffectedBlocks() { return explosion.getToBlow(); }
  }
}
