// Stand-in for NeoForge's EntityJoinLevelEvent: an entity being added to a level.
package net.neoforged.neoforge.event.entity;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.neoforged.bus.api.*;

public class EntityJoinLevelEvent extends EntityEvent implements ICancellableEvent {
  private final Level level;
  private final boolean loadedFromDisk;
  public EntityJoinLevelEvent(Entity entity, Level level, boolean loadedFromDisk) {
    super(entity);
    this.level = level;
    this.loadedFromDisk = loadedFromDisk;
  }

  public Level getLevel() { return level; }
  public boolean loadedFromDisk() { return loadedFromDisk; }
}
