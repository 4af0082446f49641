// Stand-in for Minecraft's BlockEntity: extra data of a block at a position.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.*;
import net.minecraft.world.level.block.state.*;

public class BlockEntity {
  private final BlockPos pos;
  private final BlockState state;
  private int changes;

  public BlockEntity(BlockPos pos, BlockState state) {
    this.pos = pos;
    this.state = state;
  }

  public BlockPos getBlockPos() { return pos; }

  public BlockState getBlockState() { return state; }

  /** Marks the data as changed (to be saved); counted so it can be read. */
  public void setChanged() { changes++; }

  public int changeCount() { return changes; }
}
