// Stand-in for Minecraft's BlockEntity: extra data of a block at a position.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.*;
import net.minecraft.world.level.block.state.*;

public class BlockEntity {
  public BlockEntity(BlockPos pos, BlockState state) {}
}
