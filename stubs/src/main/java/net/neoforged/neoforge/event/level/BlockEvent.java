// Stand-in for NeoForge's BlockEvent: a block being broken or placed.
package net.neoforged.neoforge.event.level;

import net.minecraft.core.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.neoforged.bus.api.*;

public abstract class BlockEvent extends Event implements ICancellableEvent {
  private final Level level;
  private final BlockPos pos;
  public BlockEvent(Level level, BlockPos pos) { this.level = level; this.pos = pos; }
  public Level getLevel() { return level; }
  public BlockPos getPos() { return pos; }

  public static class BreakEvent extends BlockEvent {
    private final Player player;
    /**
     * Drops state, which NeoForge exposes through getState.
     */
    public BreakEvent(Level level, BlockPos pos, BlockState state, Player player) {
      super(level, pos);
      this.player = player;
    }

    public Player getPlayer() { return player; }
  }

  public static class EntityPlaceEvent extends BlockEvent {
    private final Entity entity;
    /**
     * Drops placed, which NeoForge exposes through getPlacedBlock.
     */
    public EntityPlaceEvent(Level level, BlockPos pos, BlockState placed, Entity entity) {
      super(level, pos);
      this.entity = entity;
    }

    public Entity getEntity() { return entity; }
  }
}
